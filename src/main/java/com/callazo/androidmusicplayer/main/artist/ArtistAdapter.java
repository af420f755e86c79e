/*
 * Shows artists as grid cells in a RecyclerView. The constructor turns a map of tracks grouped by
 * artist name into an Artist list once. The RecyclerView callbacks hand off to the create, bind
 * and recycle helpers, which cast to ArtistViewHolder; the casts hold because onCreateViewHolder
 * makes only that holder type. Each holder stores its Artist as the item view's tag. The one click
 * listener shared by all cells reads that tag back to learn which artist was tapped.
 */
package com.callazo.androidmusicplayer.main.artist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.music.models.Artist;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ArtistAdapter extends RecyclerView.Adapter {
    private ArrayList<Artist> artists;
    private View.OnClickListener itemClickListener;

    public ArtistAdapter(LinkedHashMap<String, ArrayList<MusicInfo>> musicInfoByArtistName, View.OnClickListener itemClickListener) {
        this.artists = Artist.convertToArtist(musicInfoByArtistName);
        this.itemClickListener = itemClickListener;
    }

    public ArtistViewHolder createArtistViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself;
        // attaching it here would add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_grid, parent, false);

        return new ArtistViewHolder(view, itemClickListener);
    }

    public Artist getArtist(int position) {
        return artists.get(position);
    }

    public void recycleArtistViewHolder(ArtistViewHolder holder) {
        // Calls super.onViewRecycled rather than this class's override, because the override calls
        // back into this method and would recurse without end.
        super.onViewRecycled(holder);

        // Hands the image view back to the holder's loader before the holder is reused for another
        // position.
        holder.clearArtwork();
    }

    public void bindArtistViewHolder(ArtistViewHolder holder, int position) {
        Artist artist = getArtist(position);
        holder.bindArtist(artist);
    }

    @Override
    public int getItemCount() {
        // Reports zero items when the conversion produced no list.
        return artists == null ? 0 : artists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindArtistViewHolder((ArtistViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleArtistViewHolder((ArtistViewHolder) holder);
    }

    static class ArtistViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.artistIv)
        ImageView mArtistImageView;
        @BindView(R.id.footerContainer)
        LinearLayout mFooterContainer;
        @BindView(R.id.artistNameTv)
        TextView mArtistTextView;
        @BindView(R.id.numberOfTracksTv)
        TextView mNumberOfTracksTextView;

        @BindString(R.string.songs)
        String SONGS;

        /**
         * Each holder creates its own loader from its item view's context.
         */
        private ImageLoader imageLoader;

        ArtistViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageLoader = new BitmapImageLoader(itemView.getContext());
            itemView.setOnClickListener(clickListener);
        }

        void clearArtwork() {
            imageLoader.clear(mArtistImageView);
        }

        void bindArtist(Artist artist) {
            // The adapter's click listener reads this tag, so it must be set on every bind.
            itemView.setTag(artist);

            imageLoader.load(mArtistImageView, artist.getAlbumArtUri());
            mArtistTextView.setText(artist.getArtistName());
            // The count is joined to the label with no separator added here; with 12 tracks the
            // text is 12 followed directly by the string resource, so any spacing must come from
            // that resource.
            mNumberOfTracksTextView.setText(artist.getNumberOfTracks() + SONGS);
        }
    }
}
