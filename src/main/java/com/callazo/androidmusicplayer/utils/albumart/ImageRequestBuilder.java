package com.callazo.androidmusicplayer.utils.albumart;

import android.net.Uri;

import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Single-letter overrides forward to the named methods, and the named methods call super. The two
 * must never call each other, or they recurse without end.
 */
public class ImageRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {



    ImageRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    @Override
    public k a(float f) {
        return setSizeMultiplier(f);
    }

    @Override
    public k a(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public k a(com.a.a.g.d options) {
        return applyOptions(options);
    }

    @Override
    public k a(Object model) {
        return loadModel(model);
    }

    public ImageRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
        // If the options are not yet an ImageRequestOptions, they are passed into a new one, so b
        // is assigned an ImageRequestOptions either way.
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).a(resourceId);
        } else {
            b = new ImageRequestOptions().a(b).a(resourceId);
        }
        return this;
    }

    @Override
    public k b() {
        return cloneBuilder();
    }

    public ImageRequestBuilder<TranscodeType> setSizeMultiplier(float f) {
        return (ImageRequestBuilder) super.a(f);
    }

    /**
     * Same pattern as setPlaceholder, for the error drawable.
     */
    public ImageRequestBuilder<TranscodeType> setError(int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).b(resourceId);
        } else {
            b = new ImageRequestOptions().a(b).b(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (ImageRequestBuilder) super.a(uri);
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(com.a.a.g.d options) {
        return (ImageRequestBuilder) super.a(options);
    }

    public ImageRequestBuilder<TranscodeType> loadModel(Object model) {
        return (ImageRequestBuilder) super.a(model);
    }

    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        return (ImageRequestBuilder) super.b();
    }

    /**
     * Same pattern as setPlaceholder, for the fallback drawable.
     */
    public ImageRequestBuilder<TranscodeType> setFallback(int resourceId) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).c(resourceId);
        } else {
            b = new ImageRequestOptions().a(b).c(resourceId);
        }
        return this;
    }

    @Override
    public Object clone() {
        // Returns the result of cloneBuilder, so clone and b give the same kind of copy.
        return cloneBuilder();
    }

}
