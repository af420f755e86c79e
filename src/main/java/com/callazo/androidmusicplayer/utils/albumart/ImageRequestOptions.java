/*
 * Request options where every overridden call returns ImageRequestOptions. This lets the builder's
 * setPlaceholder, setError and setFallback chain on them, and lets ImageRequestManager keep its
 * defaults in this type. Each override only calls the parent and casts. The parent returns either
 * this object or, once autoClone is on, a copy; a copy of this final class is itself an
 * ImageRequestOptions, so the casts hold. No override adds state of its own.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose chained calls stay typed as ImageRequestOptions.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final ImageRequestOptions autoClone() {
        // After this call, Glide applies later changes to a copy rather than to this instance.
        return (ImageRequestOptions) super.autoClone();
    }

    @Override
    public final ImageRequestOptions sizeMultiplier(float value) {
        return (ImageRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public final ImageRequestOptions placeholder(int value) {
        // Resource ids given to placeholder, error and fallback name drawables shown while
        // loading, after a failure, and for a null model.
        return (ImageRequestOptions) super.placeholder(value);
    }

    @Override
    public final ImageRequestOptions override(int width, int height) {
        return (ImageRequestOptions) super.override(width, height);
    }

    @Override
    public final ImageRequestOptions format(DecodeFormat format) {
        // Sets the decode format; BitmapImageLoader.load asks for RGB_565.
        return (ImageRequestOptions) super.format(format);
    }

    @Override
    public final ImageRequestOptions downsample(DownsampleStrategy value) {
        return (ImageRequestOptions) super.downsample(value);
    }

    @Override
    public final <T> ImageRequestOptions set(Option<T> key, T value) {
        // Stores a typed decode option; the generic type ties the value to its key.
        return (ImageRequestOptions) super.set(key, value);
    }

    @Override
    public final ImageRequestOptions transform(Transformation<Bitmap> value) {
        return (ImageRequestOptions) super.transform(value);
    }

    @Override
    public final ImageRequestOptions apply(RequestOptions options) {
        // Copies the options set on the argument into this one. ImageRequestManager and
        // ImageRequestBuilder use it to turn a plain RequestOptions into this type.
        return (ImageRequestOptions) super.apply(options);
    }

    @Override
    public final ImageRequestOptions priority(Priority value) {
        return (ImageRequestOptions) super.priority(value);
    }

    @Override
    public final <T> ImageRequestOptions transform(Class<T> type, Transformation<T> value) {
        // Registers a transformation for resources of the given class only.
        return (ImageRequestOptions) super.transform(type, value);
    }

    @Override
    public final ImageRequestOptions skipMemoryCache(boolean value) {
        return (ImageRequestOptions) super.skipMemoryCache(value);
    }

    @Override
    public final ImageRequestOptions error(int value) {
        return (ImageRequestOptions) super.error(value);
    }

    @Override
    public final ImageRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        // Controls which decoded or source data Glide keeps on disk for this request.
        return (ImageRequestOptions) super.diskCacheStrategy(value);
    }

    @Override
    public final ImageRequestOptions signature(Key value) {
        return (ImageRequestOptions) super.signature(value);
    }

    @Override
    public final ImageRequestOptions optionalTransform(Transformation<Bitmap> value) {
        return (ImageRequestOptions) super.optionalTransform(value);
    }

    @Override
    public final ImageRequestOptions decode(Class<?> type) {
        return (ImageRequestOptions) super.decode(type);
    }

    @Override
    public final ImageRequestOptions fallback(int value) {
        return (ImageRequestOptions) super.fallback(value);
    }

    @Override
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @Override
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @Override
    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }
}
