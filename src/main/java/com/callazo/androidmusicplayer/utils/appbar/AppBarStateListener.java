/*
 * Turns the app bar's vertical offset into one of three scroll states and tells the subclass only
 * when the state changes. onOffsetChanged is final, so subclasses react through onStateChanged.
 * The last state is kept in a field, so repeated offsets in the same band cause no callback.
 */
package com.callazo.androidmusicplayer.utils.appbar;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so a first offset in the middle band reports nothing.
     */
    private ScrollState state = ScrollState.IDLE;

    public abstract void onStateChanged(AppBarLayout appBarLayout, ScrollState state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != ScrollState.EXPANDED) {
                onStateChanged(appBarLayout, ScrollState.EXPANDED);
            }
            state = ScrollState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != ScrollState.COLLAPSED) {
                onStateChanged(appBarLayout, ScrollState.COLLAPSED);
            }
            state = ScrollState.COLLAPSED;
        } else {
            if (state != ScrollState.IDLE) {
                onStateChanged(appBarLayout, ScrollState.IDLE);
            }
            state = ScrollState.IDLE;
        }
    }

    public enum ScrollState {
        EXPANDED, COLLAPSED, IDLE;
    }

}
