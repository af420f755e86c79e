package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.callazo.androidmusicplayer.R;

/**
 * Fills mPickTracksRecyclerView from the root view by R.id.pickTracksRv.
 */
public class PickTracksFragment_ViewBinding implements Unbinder {
  private PickTracksFragment target;

  public PickTracksFragment_ViewBinding(PickTracksFragment target, View source) {
    this.target = target;

    target.mPickTracksRecyclerView = butterknife.a.c.a(source, R.id.pickTracksRv, "field 'mPickTracksRecyclerView'", RecyclerView.class);
  }
}
