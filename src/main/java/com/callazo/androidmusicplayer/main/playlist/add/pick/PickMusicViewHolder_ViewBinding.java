package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class PickMusicViewHolder_ViewBinding implements Unbinder {

    private PickMusicViewHolder target;

    public PickMusicViewHolder_ViewBinding(final PickMusicViewHolder target, View source) {
        this.target = target;
        target.mAlbumArtImageView = Utils.findRequiredViewAsType(source, R.id.albumArtIv, "field 'mAlbumArtImageView'", ImageView.class);
        target.mTrackNameTextView = Utils.findRequiredViewAsType(source, R.id.trackNameTv, "field 'mTrackNameTextView'", TextView.class);
        target.mArtistNameTextView = Utils.findRequiredViewAsType(source, R.id.artistNameTv, "field 'mArtistNameTextView'", TextView.class);
        target.mPickCheckBox = Utils.findRequiredViewAsType(source, R.id.pickCb, "field 'mPickCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PickMusicViewHolder target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAlbumArtImageView = null;
        target.mTrackNameTextView = null;
        target.mArtistNameTextView = null;
        target.mPickCheckBox = null;
    }
}
