package com.callazo.androidmusicplayer.utils.albumart;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.a.a.d.m;
import com.a.a.e_2;
import com.a.a.k;
import com.a.a.l;

/**
 * Overrides forward to typed, named methods, and those call super, so the pairs never recurse.
 */
public class ImageRequestManager extends l {

    public ImageRequestManager(e_2 glide, com.a.a.d.h lifecycle, m treeNode) {
        super(glide, lifecycle, treeNode);
    }


    @Override public k a(Class aClass) { return asType(aClass); }

    @Override public k a(Object o) { return loadDrawable(o); }

    @Override
    protected void a(com.a.a.g.d requestOptions) {
        // Options that are not an ImageRequestOptions are wrapped in one, so anything passed
        // through here reaches super as that type.
        if (requestOptions instanceof ImageRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new ImageRequestOptions().a(requestOptions));
        }
    }

    public ImageRequestBuilder<Drawable> loadDrawable(Object model) { return (ImageRequestBuilder) super.a(model); }

    /**
     * Builds the builder directly, giving asBitmap and asDrawable callers the ImageRequestBuilder
     * type.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) { return new ImageRequestBuilder<>(a, this, resourceClass); }

    @Override public k f() { return asBitmap(); }

    @Override public k g() { return asDrawable(); }

    public ImageRequestBuilder<Bitmap> asBitmap() { return (ImageRequestBuilder) super.f(); }

    public ImageRequestBuilder<Drawable> asDrawable() { return (ImageRequestBuilder) super.g(); }
}
