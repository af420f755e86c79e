package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

/**
 * A track row of PickTracksAdapter; the check box shows whether the track is picked.
 */
public class PickMusicViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.albumArtIv)
    ImageView mAlbumArtImageView;
    @BindView(R.id.trackNameTv)
    TextView mTrackNameTextView;
    @BindView(R.id.artistNameTv)
    TextView mArtistNameTextView;
    @BindView(R.id.pickCb)
    CheckBox mPickCheckBox;

    private BitmapImageLoader imageLoader;

    public PickMusicViewHolder(View itemView, View.OnClickListener clickListener, BitmapImageLoader imageLoader) {
        super(itemView);
        this.imageLoader = imageLoader;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(clickListener);
    }

    public void bindMusic(MusicInfo musicInfo, boolean picked) {
        // The fragments' click listeners read the adapter position back from the tag.
        itemView.setTag(getAdapterPosition());

        imageLoader.load(mAlbumArtImageView, musicInfo.getAlbumUri());
        mTrackNameTextView.setText(musicInfo.getTitle());
        mArtistNameTextView.setText(musicInfo.getArtist());
        mPickCheckBox.setChecked(picked);
    }

    public void releaseAlbumArt() {
        imageLoader.clear(mAlbumArtImageView);
    }
}
