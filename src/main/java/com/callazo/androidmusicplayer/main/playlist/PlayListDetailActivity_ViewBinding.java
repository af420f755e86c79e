/*
 * Binds the detail screen's views and clicks. The constructor finds each required view in the
 * source, stores it on the activity, and attaches debounced click listeners to the edit icon, the
 * play-state button and the back icon that call the matching activity methods. The three clicked
 * views are also kept here so unbind can detach their listeners after nulling the activity's view
 * fields. unbind may run once; a second call throws.
 */
package com.callazo.androidmusicplayer.main.playlist;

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

public class PlayListDetailActivity_ViewBinding implements Unbinder
{

    private PlayListDetailActivity target;

    /**
     * Held so unbind can remove the listener set on the edit icon.
     */
    private View modifyView;

    /**
     * Kept for the same reason, for the play-state button.
     */
    private View playStateView;

    /**
     * Kept so unbind can clear the back icon's listener.
     */
    private View backView;

    public PlayListDetailActivity_ViewBinding(final PlayListDetailActivity target, View source)
    {
        this.target = target;

        View view;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id
                .app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id
                .toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id
                .toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        // The edit icon is both a field and a click target, so it is found as a plain View, cast
        // separately, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.headerModifyIv, "field 'mHeaderModifyImageView' and method " +
                "'onModifyClick'");
        target.mHeaderModifyImageView = Utils.castView(view, R.id.headerModifyIv, "field " +
                "'mHeaderModifyImageView'", ImageView.class);
        modifyView = view;
        // DebouncingOnClickListener ignores a click that follows too closely after another, so a
        // double tap calls onModifyClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onModifyClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.playStateToggleFab,
                "field 'mCurrentPlayListTrackPlayStateToggleFloatingActionButton' and " +
                        "method 'onPlayStateToggleFloatingActionButtonClick'");
        target.mCurrentPlayListTrackPlayStateToggleFloatingActionButton = Utils.castView(view, R.id
                .playStateToggleFab, "field 'mCurrentPlayListTrackPlayStateToggleFloatingActionButton'", FloatingActionButton.class);
        playStateView = view;
        // A debounced tap here leads the activity to post a pause, resume or play event.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onPlayStateToggleFloatingActionButtonClick(clicked);
            }
        });
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id
                .bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
        target.mShadowView = Utils.findRequiredView(source, R.id.shadow, "field 'mShadowView'");
        target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id
                .musicPlayerView, "field 'mMusicPlayerView'", MusicPlayerView.class);
        target.mPlayListTrackRecyclerView = Utils.findRequiredViewAsType(source, R.id
                .playListTrackRv, "field 'mPlayListTrackRecyclerView'", RecyclerView.class);
        // Only the click handler is bound for the back icon; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.headerBackIv, "method 'onHeaderBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onHeaderBackClick(clicked);
            }
        });
        // The order albumArtIv1 to albumArtIv4 puts at index 0 the art that setupViews loads with
        // a palette.
        target.mPlayListAlbumArtImageViews = Utils.listOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id
                .albumArtIv1, "field 'mPlayListAlbumArtImageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R
                .id.albumArtIv2, "field 'mPlayListAlbumArtImageViews'", ImageView.class), Utils
                .findRequiredViewAsType(source, R.id.albumArtIv3, "field 'mPlayListAlbumArtImageViews'", ImageView.class), Utils
                .findRequiredViewAsType(source, R.id.albumArtIv4, "field 'mPlayListAlbumArtImageViews'", ImageView.class)});
    }

    @Override
    public void unbind()
    {
        PlayListDetailActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mToolbar = null;
        target.mToolbarLayout = null;
        target.mHeaderModifyImageView = null;
        target.mCurrentPlayListTrackPlayStateToggleFloatingActionButton = null;
        target.mBottomSheet = null;
        target.mShadowView = null;
        target.mMusicPlayerView = null;
        target.mPlayListTrackRecyclerView = null;
        target.mPlayListAlbumArtImageViews = null;

        // Listeners are removed through the views kept here, since the activity's references are
        // gone by this point and the back icon never had one.
        modifyView.setOnClickListener(null);
        modifyView = null;
        playStateView.setOnClickListener(null);
        playStateView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
