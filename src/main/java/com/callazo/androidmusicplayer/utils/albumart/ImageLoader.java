/*
 * Loading contract for album art: fill a view, fill it and report colors, or clear a view's
 * pending or shown image.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void load(ImageView imageView, Uri uri);

    void loadWithPalette(ImageView imageView, Uri uri, ImageSizeListener colorListener);

    void clear(ImageView imageView);
}
