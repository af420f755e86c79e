/*
 * A Glide request manager whose builders are ImageRequestBuilder and whose default options are
 * always ImageRequestOptions. Glide's asBitmap and asDrawable build through as, which is routed to
 * asType here, so the casts in those methods and in loadDrawable hold.
 */
package com.callazo.androidmusicplayer.utils.albumart;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }


    @Override public RequestBuilder as(Class aClass) { return asType(aClass); }

    @Override public RequestBuilder load(Object model) { return loadDrawable(model); }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A plain RequestOptions is copied into a new ImageRequestOptions by apply, so later
            // typed calls on these defaults succeed.
            super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
        }
    }

    public ImageRequestBuilder<Drawable> loadDrawable(Object model) { return (ImageRequestBuilder) super.load(model); }

    /**
     * Every builder made here is bound to this manager and to the shared Glide instance.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) { return new ImageRequestBuilder<>(glide, this, resourceClass); }

    @Override public ImageRequestBuilder<Bitmap> asBitmap() { return (ImageRequestBuilder) super.asBitmap(); }

    @Override public ImageRequestBuilder<Drawable> asDrawable() { return (ImageRequestBuilder) super.asDrawable(); }
}
