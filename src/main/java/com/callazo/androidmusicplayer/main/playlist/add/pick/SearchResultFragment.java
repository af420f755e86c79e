/*
 * Shows search results as a pickable track list, or a message naming the keyword when nothing
 * matched. initViews builds the adapter with the add-all header always on. showSearchResult then
 * switches between the list and the message container and, when there are results, passes them to
 * the adapter. Taps toggle one track or pick all of them.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.base.BaseFragment;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;

/**
 * 검색 결과를 보여주는 프래그먼트
 */

public class SearchResultFragment extends BaseFragment {

  @BindView(R.id.searchResultRv) RecyclerView mSearchResultRecyclerView;
  @BindView(R.id.noResultContainer) RelativeLayout mNoResultsContainer;
  @BindView(R.id.noResultMessageTv) TextView mNoResultMessageTextView;

  @BindString(R.string.searchResultNotExistFormat) String SEARCH_RESULT_NOT_EXIST_TEXT_FORMAT;

  private PickTracksAdapter adapter;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_search_result;
  }

  /**
   * Needs initViews to have run, since it uses the bound views and the adapter; null and empty
   * results are both treated as no match.
   */
  public void showSearchResult(String keyword, ArrayList<MusicInfo> tracks) {
    if (tracks == null || tracks.size() == 0) {
      // Every {K} in the format string is replaced by the quoted keyword, so the keyword rock puts
      // 'rock' in its place.
      String messageText = SEARCH_RESULT_NOT_EXIST_TEXT_FORMAT.replace("{K}", "'" + keyword + "'");
      mNoResultMessageTextView.setText(messageText);
      mNoResultsContainer.setVisibility(View.VISIBLE);
      mSearchResultRecyclerView.setVisibility(View.GONE);
    } else {
      mSearchResultRecyclerView.setVisibility(View.VISIBLE);
      mNoResultsContainer.setVisibility(View.GONE);
      adapter.setTracks(tracks);
    }
  }

  @Override protected void initViews() {
    // The header is on for any non-empty result, even a single track.
    adapter = new PickTracksAdapter(true, trackClickListener, addAllClickListener);
    mSearchResultRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mSearchResultRecyclerView.addItemDecoration(
        new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)
    );
    mSearchResultRecyclerView.setAdapter(adapter);
  }

  private View.OnClickListener trackClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      int position = (int) v.getTag();
      adapter.toggleTrack(position);
    }
  };

  private View.OnClickListener addAllClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      adapter.selectAllTracks();
    }
  };
}
