/*
 * Returns Glide's request manager for a context as the typed subclass. The cast fails unless Glide
 * hands out ImageRequestManager instances.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class ImageLoaders {
    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }
}
