/*
 * Shows every saved play list in a two-column grid and lets the user open, delete or edit one.
 * initViews builds the adapter with two click listeners and loads the lists from
 * PlayListRepository. Deleting reloads the lists at once, and each PlayListChangedEvent from the
 * EventBus reloads them too. Editing starts AddPlayListActivity through the host activity, passing
 * the whole play list in the "data" extra. The fragment is registered on the bus from initViews
 * until onDestroy.
 */
package com.callazo.androidmusicplayer.main.playlist;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.main.playlist.add.AddPlayListActivity;
import com.callazo.androidmusicplayer.utils.base.BaseFragment;
import com.callazo.androidmusicplayer.utils.music.events.PlayListChangedEvent;
import com.callazo.androidmusicplayer.utils.music.models.realm.PlayList;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListFragment extends BaseFragment {

  @BindView(R.id.playListRv)
  RecyclerView mPlayListRecyclerView;

  private PlayListRepository playListRepository;

  private PlayListAdapter adapter;

  /**
   * Opens PlayListDetailActivity for the tapped card, passing its id under "id".
   */
  private View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(final View view) {
      // The item view's tag holds the play list id.
      final long playListId = (Long) view.getTag();
      final Intent intent = new Intent(getActivity(), PlayListDetailActivity.class);
      intent.putExtra("id", playListId);
      startActivity(intent);
    }
  };

  /**
   * Unlike the card tap, this view's tag carries the whole PlayList, and both menu actions use its
   * id.
   */
  private View.OnClickListener itemMenuListener = new View.OnClickListener() {
    @Override
    public void onClick(final View view) {
      final PlayList playList = (PlayList) view.getTag();
      final PopupMenu popupMenu = new PopupMenu(getContext(), view);
      getActivity().getMenuInflater().inflate(R.menu.menu_play_list_item, popupMenu.getMenu());
      popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(final MenuItem item) {
          switch (item.getItemId()) {
            case R.id.delete:
              // After deleting, the adapter gets a freshly queried list rather than losing one
              // row.
              playListRepository.deletePlayList(playList.getId());
              adapter.setPlayLists(playListRepository.getAllPlayLists(getContext()));
              break;
            case R.id.modify:
              // The editor gets the play list as re-read from the repository by id, under the
              // "data" key that AddPlayListActivity reads. The request is started on the host
              // activity, so its result goes there.
              getActivity().startActivityForResult(new Intent(getContext(), AddPlayListActivity
                  .class)
                  .putExtra("data", playListRepository.getPlayList(getActivity(), playList.getId
                      ())), 1000);
          }
          return false;
        }
      });
      popupMenu.show();
    }
  };

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_play_list;
  }

  @Override
  protected void initViews() {
    // Unregister first so the fragment is never subscribed twice.
    EventBus.getDefault().unregister(this);
    EventBus.getDefault().register(this);
    playListRepository = PlayListRepository.getInstance();
    adapter = new PlayListAdapter(itemClickListener, itemMenuListener);
    mPlayListRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    mPlayListRecyclerView.setAdapter(adapter);

    adapter.setPlayLists(playListRepository.getAllPlayLists(getContext()));
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();

  }

  /**
   * Delivered on the main thread, so the adapter can be updated directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlayListChangedEvent(final PlayListChangedEvent event) {
    adapter.setPlayLists(playListRepository.getAllPlayLists(getContext()));

  }
}
