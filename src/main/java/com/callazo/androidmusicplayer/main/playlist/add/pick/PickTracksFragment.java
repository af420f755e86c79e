/*
 * Shows the tracks to pick from: those of one play list, those of one artist, or all tracks in the
 * library, chosen by which argument the factory methods stored. initViews picks the source,
 * decides whether an 'add all' header is worth showing and hands the tracks to a
 * PickTracksAdapter. Tapping a row toggles that track, and tapping the header picks all of them.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.base.BaseFragment;
import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.MusicLibrary;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;

import java.util.ArrayList;
import java.util.Map;

/**
 * 곡을 선택하는 프래그먼트. (플레이리스트의 곡, 아티스트의 곡 혹은 전체 곡 중에서 고르기)
 */

public class PickTracksFragment extends BaseFragment {

  @BindView(R.id.pickTracksRv) RecyclerView mPickTracksRecyclerView;

  private PickTracksAdapter adapter;

  public static PickTracksFragment newInstanceByPlayListId(
      long playListId) {
    PickTracksFragment fragment = new PickTracksFragment();
    Bundle args = new Bundle();
    args.putLong("playListId", playListId);
    fragment.setArguments(args);
    return fragment;
  }

  public static PickTracksFragment newInstanceByArtistName(String artistName) {
    PickTracksFragment fragment = new PickTracksFragment();
    Bundle args = new Bundle();
    args.putString("name", artistName);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_pick_tracks;
  }

  @Override
  protected void initViews() {
    MusicLibrary musicLibrary = MusicDataHolder.getInstance().getData();
    ArrayList<MusicInfo> tracks;

    // The fragment must be built by one of the factory methods, since the arguments are read
    // without a null check.
    Bundle args = getArguments();
    // -2 is what comes back when no play-list id was stored, so it sends control to the artist or
    // all-tracks branch.
    long playListId = args.getLong("playListId", -2);
    String artistName = args.getString("name");

    if (playListId != -2) {  //playListId가 유효할 경우.
      tracks = PlayListRepository.getInstance().getPlayList(getContext(), playListId).musicInfoArrayList;
    } else if (!TextUtils.isEmpty(artistName)) {  //artistName이 있는 경우.
      Map<String, ArrayList<MusicInfo>> map = musicLibrary.getDividedMusicInfoByArtistName();
      tracks = map.get(artistName);
    } else {
      // 둘 다 없는 경우 - 전체 곡.
      tracks = musicLibrary.getAllMusicInfo();
    }

    // The header appears only for three or more tracks: 2 tracks give 2 rows with no header, 3
    // give 4 rows with the header first.
    boolean showHeader = (tracks != null && tracks.size() >= 3);

    adapter = new PickTracksAdapter(showHeader, trackClickListener, addAllClickListener);
    mPickTracksRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mPickTracksRecyclerView.addItemDecoration(
        new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)
    );
    mPickTracksRecyclerView.setAdapter(adapter);
    adapter.setTracks(tracks);
  }

  private View.OnClickListener trackClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The row view's tag is cast to an int position, so track rows must carry their adapter
      // position as an Integer tag.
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
