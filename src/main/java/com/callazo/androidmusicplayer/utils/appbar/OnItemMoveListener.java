/*
 * Receives drag reorders as source and destination adapter positions.
 */
package com.callazo.androidmusicplayer.utils.appbar;

public interface OnItemMoveListener {

    void onItemMoved(int fromPosition, int toPosition);
}
