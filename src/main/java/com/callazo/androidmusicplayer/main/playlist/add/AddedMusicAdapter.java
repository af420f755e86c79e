/*
 * RecyclerView adapter that shows and edits the tracks held by the PickedMusicDataHolder from
 * getInstance(). Each row position indexes that holder directly: counts, binds, removes and drag
 * moves all read or change it, then notify the RecyclerView. Attaching to a RecyclerView adds an
 * ItemTouchHelper whose callback reports drags to onItemMoved. Rows bind through ButterKnife, and
 * album art loads and clears through a BitmapImageLoader.
 */
package com.callazo.androidmusicplayer.main.playlist.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.appbar.ItemMoveCallback;
import com.callazo.androidmusicplayer.utils.appbar.OnItemMoveListener;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.PickedMusicDataHolder;

import java.util.ArrayList;
import java.util.Collections;

public class AddedMusicAdapter extends RecyclerView.Adapter<AddedMusicAdapter.AddedMusicViewHolder>
    implements OnItemMoveListener {

  private PickedMusicDataHolder pickedMusicHolder;
  /**
   * Replaced on each onCreateViewHolder, so every row uses the loader built last.
   */
  private ImageLoader albumArtLoader;

  public AddedMusicAdapter() {

    pickedMusicHolder = PickedMusicDataHolder.getInstance();

  }

  /**
   * The holder entry is removed first and the RecyclerView told after, so the count it reads
   * already matches. For example, with 3 tracks, removing position 1 leaves a count of 2.
   */
  private void removeItem(final int adapterPosition) {
    this.pickedMusicHolder.remove(adapterPosition);
    notifyItemRemoved(adapterPosition);
  }

  @Override
  public AddedMusicViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

    final Context context = parent.getContext();
    this.albumArtLoader = new BitmapImageLoader(context);
    return new AddedMusicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_added_music,
        parent, false));
  }

  /**
   * Gives whatever the holder's getPickedMusicList returns; AddPlayListActivity counts it to
   * enable the complete button.
   */
  public ArrayList<MusicInfo> getMusicList() {
    return this.pickedMusicHolder.getPickedMusicList();
  }

  @Override
  public void onItemMoved(final int from, final int to) {
    // Swaps the two entries in the holder's list. For example, [A, B, C] with from 0 and to 1
    // becomes [B, A, C], and notifyItemMoved shows the same change.
    Collections.swap(this.pickedMusicHolder.getPickedMusicList(), from, to);
    notifyItemMoved(from, to);
  }

  @Override
  public void onViewRecycled(final AddedMusicViewHolder holder) {
    super.onViewRecycled(holder);
    // Clears the art so a reused row does not show the previous track's image while the next one
    // loads.
    holder.clearAlbumArt();
  }

  @Override
  public void onBindViewHolder(final AddedMusicViewHolder holder, final int position) {
    // The position is used as the holder index as it stands, so the holder's order is the display
    // order.
    final MusicInfo musicInfo = this.pickedMusicHolder.get(position);
    holder.bind(musicInfo);

  }

  /**
   * Used after the picker returns, when the holder may have changed outside this adapter.
   */
  public void refreshList() {
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return this.pickedMusicHolder.size();
  }

  @Override
  public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Touch handling reports item moves back through onItemMoved.
    final ItemMoveCallback itemMoveCallback = new ItemMoveCallback(this);
    final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemMoveCallback);
    itemTouchHelper.attachToRecyclerView(recyclerView);
  }


  /**
   * An inner class, so its methods can reach the adapter's loader and removeItem.
   */
  class AddedMusicViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.trackNameTv)
    TextView mTrackNameTextView;
    @BindView(R.id.artistNameTv)
    TextView mArtistNameTextView;
    @BindView(R.id.albumArtIv)
    ImageView mAlbumArtImageView;

    AddedMusicViewHolder(View itemView) {
      super(itemView);
      // ButterKnife fills the three fields and wires the remove icon's click.
      ButterKnife.bind(this, itemView);
    }

    void clearAlbumArt() {
      albumArtLoader.clear(mAlbumArtImageView);
    }

    void bind(MusicInfo musicInfo) {
      mTrackNameTextView.setText(musicInfo.getTitle());
      mArtistNameTextView.setText(musicInfo.getArtist());
      // Loads the art from the track's album URI; clearAlbumArt undoes this when the row is
      // recycled.
      albumArtLoader.load(mAlbumArtImageView, musicInfo.getAlbumUri());
    }

    @OnClick(R.id.removeMusicIv)
    protected void onRemoveItemClick(View view) {
      // The position is read at click time, not at bind time, so it stays correct after earlier
      // removes and moves. A row already being removed has none.
      if (getAdapterPosition() != RecyclerView.NO_POSITION) {
        removeItem(getAdapterPosition());
      }
    }
  }
}
