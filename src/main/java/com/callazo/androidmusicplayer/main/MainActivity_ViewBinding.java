package com.callazo.androidmusicplayer.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.views.MusicPlayerView;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'mBottomSheet'", LinearLayout.class);
        target.mMusicPlayerView = Utils.findRequiredViewAsType(source, R.id.musicPlayerView, "field 'mMusicPlayerView'", MusicPlayerView.class);
        target.mShadowView = Utils.findRequiredView(source, R.id.shadow, "field 'mShadowView'");
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mBottomSheet = null;
        target.mMusicPlayerView = null;
        target.mShadowView = null;
    }
}
