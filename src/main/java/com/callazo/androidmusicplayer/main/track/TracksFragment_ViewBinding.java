package com.callazo.androidmusicplayer.main.track;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c;

import com.callazo.androidmusicplayer.R;

public class TracksFragment_ViewBinding implements Unbinder {
  private TracksFragment target;

  /**
   * Built by ButterKnife.bind in BaseFragment.onViewCreated, before initViews reads
   * mTracksRecyclerView.
   */
  public TracksFragment_ViewBinding(TracksFragment target, View source) {
    this.target = target;

    target.mTracksRecyclerView = c.a(source, R.id.tracksRv, "field 'mTracksRecyclerView'", RecyclerView.class);
  }
}
