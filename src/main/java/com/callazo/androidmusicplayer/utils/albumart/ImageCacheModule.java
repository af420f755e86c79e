/*
 * An app-wide Glide module that adds no settings of its own to Glide's defaults.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import com.bumptech.glide.module.AppGlideModule;

public class ImageCacheModule extends AppGlideModule {
}
