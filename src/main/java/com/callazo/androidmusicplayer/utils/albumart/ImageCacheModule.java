package com.callazo.androidmusicplayer.utils.albumart;

/**
 * Declares no members; all behavior comes from its superclass.
 */
public class ImageCacheModule extends com.a.a.e.a {
}
