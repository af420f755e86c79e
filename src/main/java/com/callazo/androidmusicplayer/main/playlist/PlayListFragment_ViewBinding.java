/*
 * Links PlayListFragment's RecyclerView field to the playListRv view when constructed, and clears
 * that field on unbind, which may run only once.
 */
package com.callazo.androidmusicplayer.main.playlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class PlayListFragment_ViewBinding implements Unbinder {
  private PlayListFragment target;

  public PlayListFragment_ViewBinding(PlayListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no playListRv, using the given field description in the message.
    target.mPlayListRecyclerView = Utils.findRequiredViewAsType(source, R.id.playListRv, "field 'mPlayListRecyclerView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayListRecyclerView = null;
  }
}
