/*
 * Connects an ArtistAdapter.ArtistViewHolder to the views inside one grid cell, then releases
 * those references again. The constructor finds each required view by id in the source view and
 * assigns it to the holder. It fails if a view is missing or has the wrong type. It also reads the
 * songs label through the source view's context. unbind clears only the four view fields, so the
 * label string stays set on the holder.
 */
package com.callazo.androidmusicplayer.main.artist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class ArtistAdapter$ArtistViewHolder_ViewBinding implements Unbinder {

    private ArtistAdapter.ArtistViewHolder target;

    public ArtistAdapter$ArtistViewHolder_ViewBinding(ArtistAdapter.ArtistViewHolder target, View source) {
        this.target = target;
        target.mArtistImageView = Utils.findRequiredViewAsType(source, R.id.artistIv, "field 'mArtistImageView'", ImageView.class);
        target.mFooterContainer = Utils.findRequiredViewAsType(source, R.id.footerContainer, "field 'mFooterContainer'", LinearLayout.class);
        target.mArtistTextView = Utils.findRequiredViewAsType(source, R.id.artistNameTv, "field 'mArtistTextView'", TextView.class);
        target.mNumberOfTracksTextView = Utils.findRequiredViewAsType(source, R.id.numberOfTracksTv, "field 'mNumberOfTracksTextView'", TextView.class);
        Context context = source.getContext();
        target.SONGS = context.getResources().getString(R.string.songs);
    }


    @Override
    public void unbind() {
        ArtistAdapter.ArtistViewHolder target = this.target;
        // The first unbind nulls target, so a second call on the same binding throws here instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mArtistImageView = null;
        target.mFooterContainer = null;
        target.mArtistTextView = null;
        target.mNumberOfTracksTextView = null;
    }
}
