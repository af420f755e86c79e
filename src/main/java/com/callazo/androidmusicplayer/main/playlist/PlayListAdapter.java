/*
 * Supplies playlist rows to a RecyclerView. setPlayLists swaps in the list and triggers a full
 * rebind, and onBindViewHolder hands each PlayList to its holder. The holder shows the name, a
 * track count with the songs label, an action icon for orderable lists and four album-art
 * thumbnails. Every holder uses the image loader that onCreateViewHolder creates, and
 * onViewRecycled clears a holder's thumbnails before the row is reused. Clicks go to the two
 * listeners given at construction, which tell rows apart by view tags.
 */
package com.callazo.androidmusicplayer.main.playlist;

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
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.music.models.realm.PlayList;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.PlayListViewHolder> {

    private List<PlayList> playLists;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener actionClickListener;
    /**
     * Replaced on each onCreateViewHolder call and read by every holder, so it exists before any
     * bind or recycle.
     */
    private ImageLoader imageLoader;

    public PlayListAdapter(View.OnClickListener itemClickListener, View.OnClickListener actionClickListener) {
        this.itemClickListener = itemClickListener;
        this.actionClickListener = actionClickListener;
    }

    @Override
    public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        imageLoader = new BitmapImageLoader(context);
        return new PlayListViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_play_list, parent, false));
    }

    @Override
    public void onViewRecycled(PlayListViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clearAlbumArts();
    }

    @Override
    public void onBindViewHolder(PlayListViewHolder holder, int position) {
        holder.bind(playLists.get(position));
    }

    public void setPlayLists(List<PlayList> playLists) {
        this.playLists = playLists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is requested before setPlayLists is first
        // called.
        return null == playLists ? 0 : playLists.size();
    }

    class PlayListViewHolder extends RecyclerView.ViewHolder {

        @BindString(R.string.songs)
        String SONGS;
        @BindView(R.id.playListNameTv)
        TextView mNameTextView;
        @BindView(R.id.playListNumberOfTracksTv)
        TextView mNumberOfTracksTextView;
        @BindView(R.id.playListActionIv)
        ImageView mActionImageView;
        @BindViews({R.id.albumArtIv1, R.id.albumArtIv2, R.id.albumArtIv3, R.id.albumArtIv4})
        List<ImageView> mAlbumArtsImageView;

        PlayListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The same listeners are set on every row; the tags set in bind tell them which
            // playlist was tapped.
            itemView.setOnClickListener(itemClickListener);
            mActionImageView.setOnClickListener(actionClickListener);
        }

        void clearAlbumArts() {
            for (int i = 0; i < 4; i++) {
                imageLoader.clear(mAlbumArtsImageView.get(i));
            }
        }

        void bind(PlayList playList) {
            if (playList.isOrderable) {
                mActionImageView.setVisibility(View.VISIBLE);
            } else {
                mActionImageView.setVisibility(View.GONE);
            }

            // The row tag carries only the id, while the action icon carries the whole PlayList,
            // so the two listeners receive different data.
            itemView.setTag(playList.id);
            mActionImageView.setTag(playList);
            List<Uri> albumArts = playList.getAlbumArts();
            // albumArts must hold at least four entries, one per art view, or get throws.
            for (int i = 0; i < 4; i++) {
                imageLoader.load(mAlbumArtsImageView.get(i), albumArts.get(i));
            }
            mNameTextView.setText(playList.name);
            mNumberOfTracksTextView.setText(playList.getNumberOfTracks() + " " + SONGS);
        }
    }
}
