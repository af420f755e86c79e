package com.callazo.androidmusicplayer.utils.albumart;

import android.content.Context;

import com.a.a.e_2;

public final class ImageLoaders {
    public static ImageRequestManager with(Context context) {
        // Throws ClassCastException unless the returned manager is an ImageRequestManager.
        return (ImageRequestManager) e_2.b(context);
    }
}
