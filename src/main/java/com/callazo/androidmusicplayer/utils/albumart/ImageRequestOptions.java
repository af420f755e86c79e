package com.callazo.androidmusicplayer.utils.albumart;

import android.graphics.Bitmap;

import com.a.a.c.b_2;
import com.a.a.c.d.a.k;
import com.a.a.c.m;
import com.a.a.i_2;

/**
 * Request options whose chained calls stay typed as ImageRequestOptions.
 */
public final class ImageRequestOptions extends com.a.a.g.d implements Cloneable {

    /**
     * Each override only narrows the return type. The cast throws ClassCastException if super
     * returns something that is not an ImageRequestOptions.
     */
    @Override
    public final ImageRequestOptions a() {
        return (ImageRequestOptions) super.a();
    }

    @Override
    public final ImageRequestOptions a(float value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    public final ImageRequestOptions a(int value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    public final ImageRequestOptions a(int width, int height) {
        return (ImageRequestOptions) super.a(width, height);
    }

    @Override
    public final ImageRequestOptions a(b_2 format) {
        return (ImageRequestOptions) super.a(format);
    }

    @Override
    public final ImageRequestOptions a(k value) {
        return (ImageRequestOptions) super.a(value);
    }

    /**
     * The type parameter only ties key to value; the return type is narrowed the same way.
     */
    @Override
    public final <T> ImageRequestOptions a(com.a.a.c.i<T> key, T value) {
        return (ImageRequestOptions) super.a(key, value);
    }

    @Override
    public final ImageRequestOptions a(m<Bitmap> value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    public final ImageRequestOptions a(com.a.a.g.d options) {
        return (ImageRequestOptions) super.a(options);
    }

    @Override
    public final ImageRequestOptions a(i_2 value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    public final <T> ImageRequestOptions a(Class<T> type, m<T> value) {
        return (ImageRequestOptions) super.a(type, value);
    }

    @Override
    public final ImageRequestOptions a(boolean value) {
        return (ImageRequestOptions) super.a(value);
    }

    @Override
    public final ImageRequestOptions b(int value) {
        return (ImageRequestOptions) super.b(value);
    }

    @Override
    public final ImageRequestOptions b(com.a.a.c.b.h value) {
        return (ImageRequestOptions) super.b(value);
    }

    @Override
    public final ImageRequestOptions b(com.a.a.c.h value) {
        return (ImageRequestOptions) super.b(value);
    }

    @Override
    public final ImageRequestOptions b(m<Bitmap> value) {
        return (ImageRequestOptions) super.b(value);
    }

    @Override
    public final ImageRequestOptions b(Class<?> type) {
        return (ImageRequestOptions) super.b(type);
    }

    @Override
    public final ImageRequestOptions c(int value) {
        return (ImageRequestOptions) super.c(value);
    }

    @Override
    public final ImageRequestOptions d() {
        return (ImageRequestOptions) super.d();
    }

    @Override
    public final ImageRequestOptions e() {
        return (ImageRequestOptions) super.e();
    }

    @Override
    public final ImageRequestOptions f() {
        return (ImageRequestOptions) super.f();
    }

    @Override
    public final ImageRequestOptions g() {
        return (ImageRequestOptions) super.g();
    }

    @Override
    public final ImageRequestOptions h() {
        return (ImageRequestOptions) super.h();
    }
}
