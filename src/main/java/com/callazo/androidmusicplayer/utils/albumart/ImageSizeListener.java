/*
 * Receives the background and text colors that loadWithPalette derives from a loaded image.
 */
package com.callazo.androidmusicplayer.utils.albumart;

public interface ImageSizeListener {
    void onColorsReady(int backgroundColor, int textColor);
}
