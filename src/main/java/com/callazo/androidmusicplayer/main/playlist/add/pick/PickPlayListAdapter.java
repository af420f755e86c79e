/*
 * Turns a list of play lists into rows that show album art, name and track count. Every row view
 * carries the one item click listener passed in. Binding stores the row's PlayList as the view's
 * tag, which is how that listener learns which play list was tapped. Album art goes through an
 * image loader kept on the adapter: it is created in onCreateViewHolder, used when a holder is
 * bound and cleared when a holder is recycled.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.music.models.realm.PlayList;

import java.util.List;

/**
 * PickPlayListFragment의 RecyclerView에서 쓰임
 */

public class PickPlayListAdapter extends RecyclerView.Adapter<PickPlayListAdapter.PickPlayListViewHolder> {

  private View.OnClickListener itemClickListener;
  private List<PlayList> playLists;

  /**
   * Set in onCreateViewHolder, which runs before any holder is bound or recycled; each call
   * replaces it with a new loader for the parent's context.
   */
  private ImageLoader imageLoader;

  public PickPlayListAdapter(View.OnClickListener itemClickListener,
      List<PlayList> playLists) {
    this.itemClickListener = itemClickListener;
    this.playLists = playLists;
  }

  @Override
  public PickPlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    imageLoader = new BitmapImageLoader(context);

    View view = LayoutInflater.from(context).inflate(
        R.layout.item_pick_play_list, parent, false);

    return new PickPlayListViewHolder(view);
  }

  @Override
  public void onViewRecycled(PickPlayListViewHolder holder) {
    super.onViewRecycled(holder);
    holder.clearAlbumArt();
  }

  @Override
  public void onBindViewHolder(PickPlayListViewHolder holder, int position) {
    holder.bindPlayList(playLists.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the adapter shows no rows rather than failing.
    return playLists == null ? 0 : playLists.size();
  }

  class PickPlayListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.albumArtIv) ImageView mAlbumArtImageView;
    @BindView(R.id.playListNameTv) TextView mPlayListNameTextView;
    @BindView(R.id.numberOfTracksTv) TextView mNumberOfTracksTextView;

    @BindString(R.string.songs) String SONGS;

    PickPlayListViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      itemView.setOnClickListener(itemClickListener);
    }

    void clearAlbumArt(){
      imageLoader.clear(mAlbumArtImageView);
    }

    void bindPlayList(PlayList playList) {
      // The fragment's click listener casts this tag back to PlayList, so it is set on every bind
      // to match the recycled row's new item.
      itemView.setTag(playList);

      // Only the first album-art URI is shown, so the play list's album-art list needs at least
      // one entry here.
      Uri albumArt = playList.getAlbumArts().get(0);
      imageLoader.load(mAlbumArtImageView, albumArt);

      mPlayListNameTextView.setText(playList.getName());
      // The count, a space, then the songs string, as in the play-list grid.
      mNumberOfTracksTextView.setText(playList.getNumberOfTracks() + " " + SONGS);
    }

  }


}
