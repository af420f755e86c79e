/*
 * Connects ArtistDetailActivity's view fields and click handlers to its layout. The constructor
 * finds each view by id, failing if a required view is missing or has the wrong type. It installs
 * debouncing click listeners that call the activity's handlers, and keeps both clickable views so
 * unbind can detach their listeners. unbind nulls the view fields, removes both listeners and may
 * run only once.
 */
package com.callazo.androidmusicplayer.main.artist;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.views.MusicPlayerView;

public class ArtistDetailActivity_ViewBinding implements Unbinder {

    private ArtistDetailActivity target;
    private View headerBackView;
    private View playStateToggleView;

    public ArtistDetailActivity_ViewBinding(final ArtistDetailActivity target, View source) {
        this.target = target;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.mArtistAlbumArtImageView = Utils.findRequiredViewAsType(source, R.id.artistIv, "field 'mArtistAlbumArtImageView'", ImageView.class);
        // This view backs both a field and a click handler, so one lookup feeds both the cast and
        // the listener. The description names both so a failure message points at each.
        View view = Utils.findRequiredView(source, R.id.playStateToggleFab, "field 'mCurrentArtistTrackPlayStateToggleFloatingActionButton' and method 'onPlayStateToggleFloatingActionButtonClick'");
        target.mCurrentArtistTrackPlayStateToggleFloatingActionButton = Utils.castView(view, R.id.playStateToggleFab, "field 'mCurrentArtistTrackPlayStateToggleFloatingActionButton'", FloatingActionButton.class);
        playStateToggleView = view;
        // The debouncing listener drops taps that follow a handled tap before the main thread
        // re-enables it, so quick repeated taps reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlayStateToggleFloatingActionButtonClick(view);
            }
        });
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
        target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.musicPlayerView, "field 'mMusicPlayerView'", MusicPlayerView.class);
        target.mShadowView = Utils.findRequiredView(source, R.id.shadow, "field 'mShadowView'");
        target.mArtistTrackRecyclerView = Utils.findRequiredViewAsType(source, R.id.artistTrackRv, "field 'mArtistTrackRecyclerView'", RecyclerView.class);
        // The back icon has a click handler but no field, so it is kept only in headerBackView for
        // unbind.
        view = Utils.findRequiredView(source, R.id.headerBackIv, "method 'onHeaderBackClick'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHeaderBackClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        ArtistDetailActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mToolbarLayout = null;
        target.mArtistAlbumArtImageView = null;
        target.mCurrentArtistTrackPlayStateToggleFloatingActionButton = null;
        target.mBottomSheet = null;
        target.mMusicPlayerView = null;
        target.mShadowView = null;
        target.mArtistTrackRecyclerView = null;

        // The anonymous listeners capture the activity, so they are removed from the views along
        // with the field references.
        playStateToggleView.setOnClickListener(null);
        playStateToggleView = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
    }
}
