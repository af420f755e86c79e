/*
 * Sets the fragment's track RecyclerView from its root view, throwing if that view is missing or
 * of another type, and clears it on unbind; calling unbind a second time throws.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.callazo.androidmusicplayer.R;

public class PickTracksFragment_ViewBinding implements Unbinder {
  private PickTracksFragment target;

  public PickTracksFragment_ViewBinding(PickTracksFragment target, View source) {
    this.target = target;

    target.mPickTracksRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pickTracksRv, "field 'mPickTracksRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickTracksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickTracksRecyclerView = null;
  }
}
