/*
 * Shows every stored play list in a vertical list with dividers and reports the tapped one's id to
 * the host. initViews loads the play lists from PlayListRepository and hands them to a
 * PickPlayListAdapter along with this fragment's click listener. A tap reads the PlayList stored
 * as the row's tag and passes its id to the listener taken in onAttach.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.base.BaseFragment;
import com.callazo.androidmusicplayer.utils.music.models.realm.PlayList;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;

import java.util.List;

/**
 * 곡을 추가할 플레이리스트를 선택하는 프래그먼트
 */

public class PickPlayListFragment extends BaseFragment {

  @BindView(R.id.pickPlayListRv) RecyclerView mPickPlayListRecyclerView;

  private PickPlayListListener listener;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_pick_play_list;
  }

  @Override protected void initViews() {
    PlayListRepository repository = PlayListRepository.getInstance();

    List<PlayList> playLists = repository.getAllPlayLists(getContext());
    PickPlayListAdapter adapter = new PickPlayListAdapter(itemClickListener, playLists);

    mPickPlayListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mPickPlayListRecyclerView.addItemDecoration(
        new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL)
    );
    mPickPlayListRecyclerView.setAdapter(adapter);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must implement PickPlayListListener, or this cast throws when the fragment
    // attaches.
    listener = (PickPlayListListener) context;

  }

  /**
   * Initialized with the instance, before initViews runs, so the adapter receives a non-null
   * listener.
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      PlayList playList = (PlayList) v.getTag();
      if (listener != null) listener.onPlayListPicked(playList.getId());
    }
  };
}
