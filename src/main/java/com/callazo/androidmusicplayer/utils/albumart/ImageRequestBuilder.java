/*
 * Extends Glide's request builder so each chained step returns ImageRequestBuilder, and so the
 * placeholder, error and fallback settings accept plain resource ids. Each setter writes into the
 * builder's requestOptions, turning a plain RequestOptions into an ImageRequestOptions on first
 * use. Each setter returns the same builder, so calls can be chained in any order before into.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder overrides forward to the named methods, and the named methods call super. The two
 * must never call each other, or they recurse without end.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {



    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    @Override
    public RequestBuilder thumbnail(float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return loadUri(uri);
    }

    @Override
    public RequestBuilder apply(RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadModel(model);
    }

    public ImageRequestBuilder<TranscodeType> setPlaceholder(int resourceId) {
        // If the options are not yet an ImageRequestOptions, they are passed into a new one, so
        // requestOptions is assigned an ImageRequestOptions either way.
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> setSizeMultiplier(float sizeMultiplier) {
        // Requests a thumbnail at the given fraction of the target size alongside the main image;
        // BitmapImageLoader passes 0.5.
        return (ImageRequestBuilder) super.thumbnail(sizeMultiplier);
    }

    public ImageRequestBuilder<TranscodeType> setError(int resourceId) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            // Same conversion as in setPlaceholder. Options set earlier by applyOptions carry over
            // through apply.
            requestOptions = ((ImageRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> loadUri(Uri uri) {
        // The cast holds because Glide's load returns the builder it was called on.
        return (ImageRequestBuilder) super.load(uri);
    }

    public ImageRequestBuilder<TranscodeType> applyOptions(RequestOptions options) {
        // Merges the given options into the current ones. A later setPlaceholder, setError or
        // setFallback then keeps those merged values.
        return (ImageRequestBuilder) super.apply(options);
    }

    public ImageRequestBuilder<TranscodeType> loadModel(Object model) {
        return (ImageRequestBuilder) super.load(model);
    }

    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        // The cast holds because cloning keeps the runtime class.
        return (ImageRequestBuilder) super.clone();
    }

    public ImageRequestBuilder<TranscodeType> setFallback(int resourceId) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            // Fallback is what Glide shows when the model given to load is null, as opposed to
            // error, which is shown for a failed load.
            requestOptions = ((ImageRequestOptions) getMutableOptions()).fallback(resourceId);
        } else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).fallback(resourceId);
        }
        return this;
    }

    @Override
    public RequestBuilder clone() {
        // Returns the result of cloneBuilder, so every copy is an ImageRequestBuilder.
        return cloneBuilder();
    }

}
