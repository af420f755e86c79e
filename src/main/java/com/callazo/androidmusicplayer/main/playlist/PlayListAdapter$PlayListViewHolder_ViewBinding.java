/*
 * Wires a playlist row holder to its layout. The constructor looks up the action icon, the name
 * and track-count texts and the four album-art image views in the row view, stores them on the
 * holder, and also reads the songs label from the row's resources. unbind clears those view
 * references; a second call throws.
 */
package com.callazo.androidmusicplayer.main.playlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class PlayListAdapter$PlayListViewHolder_ViewBinding implements Unbinder
{

    /**
     * Cleared by unbind, which is how a repeated unbind is detected.
     */
    private PlayListAdapter.PlayListViewHolder target;

    public PlayListAdapter$PlayListViewHolder_ViewBinding(PlayListAdapter.PlayListViewHolder target, View source)
    {
        this.target = target;

        target.mActionImageView = Utils.findRequiredViewAsType(source, R.id
                .playListActionIv, "field 'mActionImageView'", ImageView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id
                .playListNameTv, "field 'mNameTextView'", TextView.class);
        target.mNumberOfTracksTextView = Utils.findRequiredViewAsType(source, R.id
                .playListNumberOfTracksTv, "field 'mNumberOfTracksTextView'", TextView.class);
        // The four art views are collected in albumArtIv1 to albumArtIv4 order, so index 0 of the
        // list is albumArtIv1; the adapter's loops over indexes 0 to 3 depend on this order.
        target.mAlbumArtsImageView = Utils.listOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id
                .albumArtIv1, "field 'mAlbumArtsImageView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id
                        .albumArtIv2, "field 'mAlbumArtsImageView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id
                                .albumArtIv3, "field 'mAlbumArtsImageView'", ImageView.class), Utils.findRequiredViewAsType(source, R.id
                                        .albumArtIv4, "field 'mAlbumArtsImageView'", ImageView.class)});

        target.SONGS = source.getContext().getResources().getString(R.string.songs);
    }

    @Override
    public void unbind()
    {
        PlayListAdapter.PlayListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionImageView = null;
        target.mNameTextView = null;
        target.mNumberOfTracksTextView = null;
        target.mAlbumArtsImageView = null;
    }
}
