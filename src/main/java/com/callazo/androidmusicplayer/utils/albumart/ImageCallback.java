/*
 * Receives a bitmap once loadBitmap has finished decoding it successfully.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onBitmapReady(Bitmap bitmap);
}
