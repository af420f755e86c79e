/*
 * Sets the fragment's play-list RecyclerView from its root view, throwing if that view is missing
 * or of another type, and clears it on unbind; a second unbind throws because the target was
 * already cleared.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.callazo.androidmusicplayer.R;

public class PickPlayListFragment_ViewBinding implements Unbinder {
  private PickPlayListFragment target;

  public PickPlayListFragment_ViewBinding(PickPlayListFragment target, View source) {
    this.target = target;

    target.mPickPlayListRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pickPlayListRv, "field 'mPickPlayListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PickPlayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickPlayListRecyclerView = null;
  }
}
