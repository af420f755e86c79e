/*
 * Looks up the track RecyclerView by id in the fragment's view and assigns it to the fragment's
 * field. unbind clears it and throws if called a second time.
 */
package com.callazo.androidmusicplayer.main.track;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class TracksFragment_ViewBinding implements Unbinder {
  private TracksFragment target;

  public TracksFragment_ViewBinding(TracksFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view is not a RecyclerView.
    target.mTracksRecyclerView = Utils.findRequiredViewAsType(source, R.id.tracksRv, "field 'mTracksRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TracksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTracksRecyclerView = null;
  }
}
