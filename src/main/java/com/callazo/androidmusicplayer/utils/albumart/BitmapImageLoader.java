/*
 * Loads album art into image views through the typed Glide wrappers, using one default picture
 * when a load fails or the URI is null. load fills a view directly. loadWithPalette also derives a
 * background color and a text color from the loaded bitmap and hands them to a listener.
 * loadBitmap passes the bitmap to a callback without any view. Every request is tied to the
 * context given at construction.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callazo.androidmusicplayer.R;

public class BitmapImageLoader implements ImageLoader {

    private Context context;

    public BitmapImageLoader(Context context){
        this.context = context;
    }

    private int toOpaqueColor(int color) {
        // Forces the alpha byte to 0xff and keeps the RGB bits, so 0x80336699 becomes 0xff336699.
        return 0xff000000 | color;
    }

    @Override
    public void clear(ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    @Override
    public void load(final ImageView imageView, Uri uri) {
        // RGB_565 decoding uses two bytes per pixel instead of four and drops alpha. The
        // placeholder shows while loading, the error image shows on failure, and the fallback
        // shows when the URI is null.
        ImageLoaders.with(context)
                .loadDrawable(uri)
                .applyOptions(
                        new RequestOptions()
                                .format(DecodeFormat.PREFER_RGB_565)
                )
                .setPlaceholder(R.mipmap.ic_launcher)
                .setError(R.drawable.default_album_art)
                .setFallback(R.drawable.default_album_art)
                .into(imageView);
    }

    @Override
    public void loadWithPalette(final ImageView imageView, Uri uri, final ImageSizeListener colorListener) {
        // A half-size thumbnail is requested alongside the full image. The placeholder, error and
        // fallback images work as in load.
        ImageLoaders.with(context)
                .asBitmap()
                .loadUri(uri)
                .setSizeMultiplier(0.5f)
                .setPlaceholder(R.mipmap.ic_launcher)
                .setError(R.drawable.default_album_art)
                .setFallback(R.drawable.default_album_art)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        // The parent call puts the bitmap into the view before palette work
                        // starts, so the picture does not wait for the colors.
                        super.onResourceReady(resource, transition);

                        new Palette.Builder(resource).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                // Palette runs off the main thread and reports back on it. Without
                                // a dominant swatch, the background falls back to black and the
                                // text to white.
                                int dominantColor = palette.getDominantColor(Color.BLACK);

                                Palette.Swatch swatch = palette.getDominantSwatch();
                                int textColor = (swatch != null) ? toOpaqueColor(swatch.getBodyTextColor()) : Color.WHITE;

                                colorListener.onColorsReady(dominantColor, textColor);
                            }
                        } );
                    }
                });
    }

    public void loadBitmap(Uri uri, final ImageCallback callback) {
        ImageLoaders.with(context)
                .asBitmap()
                .loadUri(uri)
                .setError(R.drawable.default_album_art)
                .setFallback(R.drawable.default_album_art)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Only a successful load reaches the callback; on a failure the target's
                        // empty load-failed handler runs instead.
                        callback.onBitmapReady(resource);
                    }
                });
    }
}
