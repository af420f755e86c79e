/*
 * Lists tracks with a picked or unpicked state, optionally led by an 'add all' header row, and
 * changes which tracks are picked when rows are tapped. The picks live in the holder from
 * PickedMusicDataHolder.getInstance(), not in the adapter, so each bind reads the row's state from
 * that holder. A null entry marks the header: it selects the header view type, is skipped by
 * select-all and is never reported as picked.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.PickedMusicDataHolder;

import java.util.ArrayList;

public class PickTracksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private ArrayList<MusicInfo> tracks;
  private PickedMusicDataHolder pickedDataHolder;

  private boolean showAddAllHeader;
  private View.OnClickListener addAllClickListener;
  private View.OnClickListener trackClickListener;

  public PickTracksAdapter(boolean showAddAllHeader,
      View.OnClickListener trackClickListener,
      View.OnClickListener addAllClickListener) {
    this.showAddAllHeader = showAddAllHeader;
    this.trackClickListener = trackClickListener;
    this.addAllClickListener = addAllClickListener;

    pickedDataHolder = PickedMusicDataHolder.getInstance();
  }

  private boolean isPicked(int position) {
    boolean result;
    MusicInfo track = tracks.get(position);
    if (track != null) {
      result = pickedDataHolder.contains(track);
    } else {
      result = false;
    }
    return result;
  }

  /**
   * Adds every non-null track to the picked holder, then redraws all rows because any of them may
   * change state.
   */
  public void selectAllTracks() {
    for (MusicInfo track : tracks) {
      if (track != null) pickedDataHolder.add(track);
    }
    notifyDataSetChanged();
  }

  /**
   * Flips one row between picked and unpicked and redraws only that row; the position must hold a
   * track, counting the header at 0 when shown.
   */
  public void toggleTrack(int position) {
    if (isPicked(position)) {
      pickedDataHolder.remove(tracks.get(position));
    } else {
      pickedDataHolder.add(tracks.get(position));
    }
    notifyItemChanged(position);
  }

  public void setTracks(ArrayList<MusicInfo> tracks) {
    // Copies the list so that inserting the header entry leaves the caller's list untouched; with
    // the header, 3 tracks become 4 rows, the tracks at positions 1 to 3.
    this.tracks = new ArrayList<>(tracks);
    // 맨 앞의 null 항목은 '전체 추가' 헤더 자리
    if (showAddAllHeader) this.tracks.add(0, null);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return tracks == null ? 0 : tracks.size();
  }

  @Override
  public int getItemViewType(int position) {
    MusicInfo track = tracks.get(position);
    return (track != null) ? 1 : 0;  // 0 is header
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof PickMusicViewHolder) {
      MusicInfo track = tracks.get(position);
      ((PickMusicViewHolder) holder).bindMusic(track, isPicked(position));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    RecyclerView.ViewHolder holder;
    // Type 1 rows get their own image loader and the track listener; any other type is the header
    // and gets the add-all listener.
    if (viewType == 1) {
      BitmapImageLoader imageLoader = new BitmapImageLoader(context);
      View view = LayoutInflater.from(context).inflate(R.layout.item_pick_music, parent, false);
      holder = new PickMusicViewHolder(view, trackClickListener, imageLoader);
    } else {
      View view =
          LayoutInflater.from(context).inflate(R.layout.item_add_all_tracks, parent, false);
      holder = new ClickableViewHolder(view, addAllClickListener);
    }
    return holder;
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);

    // Only track rows hold album art, so the header holder is left as it is.
    if (holder instanceof PickMusicViewHolder) {
      ((PickMusicViewHolder) holder).releaseAlbumArt();
    }
  }
}
