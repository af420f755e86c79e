package com.callazo.androidmusicplayer.utils.albumart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.a.a.c.b_2;
import com.a.a.e_2;
import com.callazo.androidmusicplayer.R;

/**
 * Album art loader. default_album_art is used on error and as the fallback; load and
 * loadWithPalette show ic_launcher as the placeholder.
 */
public class BitmapImageLoader implements ImageLoader {

    private Context context;

    public BitmapImageLoader(Context context){
        this.context = context;
    }

    private int toOpaqueColor(int color) {
        // Forces the alpha byte to ff, for example 0x00336699 becomes 0xff336699, so text drawn
        // with the color is never transparent.
        return 0xff000000 | color;
    }

    @Override
    public void clear(ImageView imageView) {
        e_2.b(context).a(imageView);
    }

    @Override
    public void load(final ImageView imageView, Uri uri) {
        ImageLoaders.with(context)
                .loadDrawable(uri)
                .applyOptions(
                        new com.a.a.g.d()
                                .a(b_2.PREFER_RGB_565)
                )
                .setPlaceholder(R.mipmap.ic_launcher)
                .setError(R.drawable.default_album_art)
                .setFallback(R.drawable.default_album_art)
                .a(imageView);
    }

    @Override
    public void loadWithPalette(final ImageView imageView, Uri uri, final ImageSizeListener sizeListener) {
        ImageLoaders.with(context)
                .asBitmap()
                .loadUri(uri)
                .setSizeMultiplier(0.5f)
                .setPlaceholder(R.mipmap.ic_launcher)
                .setError(R.drawable.default_album_art)
                .setFallback(R.drawable.default_album_art)
                .a(new com.a.a.g.a.b(imageView) {
                    @Override
                    public void a(final Bitmap resource, com.a.a.g.b.b<? super Bitmap> transition) {
                        super.a(resource, transition);

                        new android.support.v7.d.b.a(resource).a(new android.support.v7.d.b.c() {
                            @Override
                            public void a(android.support.v7.d.b palette) {
                                // Black is the default when the palette yields no color.
                                int defaultColor = palette.a(Color.parseColor("#000000"));

                                android.support.v7.d.b.d swatch = palette.a();
                                // With no swatch the text is white; otherwise it is the swatch
                                // color made opaque.
                                int textColor = (swatch != null) ? toOpaqueColor(swatch.d()) : Color.parseColor("#ffffff");

                                sizeListener.onSizeReady(defaultColor, textColor);
                            }
                        } );
                    }
                });
    }

    /**
     * Unlike the other loads this one sets no placeholder, and results go only to the callback.
     */
    public void loadBitmap(Uri uri, final ImageCallback callback) {
        ImageLoaders.with(context)
                .asBitmap()
                .loadUri(uri)
                .setError(R.drawable.default_album_art)
                .setFallback(R.drawable.default_album_art)
                .a(new com.a.a.g.a.f<Bitmap>() {
                    @Override
                    public void a(Bitmap resource, com.a.a.g.b.b<? super Bitmap> transition) {
                        callback.onBitmapReady(resource);
                    }
                });
    }
}
