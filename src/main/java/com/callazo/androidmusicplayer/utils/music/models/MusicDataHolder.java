/*
 * Keeps one shared MusicLibrary for the process, created on the first getInstance call. getData
 * returns null until setData is called. Calling init replaces the instance with a new empty one,
 * discarding any library set before.
 */
package com.callazo.androidmusicplayer.utils.music.models;

public class MusicDataHolder {

    private static MusicDataHolder sInstance = null;

    private MusicLibrary musicLibrary;

    private MusicDataHolder() {
    }

    public static MusicDataHolder getInstance() {
        if (sInstance == null) {
            sInstance = init();
        }
        return sInstance;
    }

    public static MusicDataHolder init() {
        sInstance = new MusicDataHolder();
        return sInstance;
    }

    public MusicLibrary getData() {
        return musicLibrary;
    }

    public void setData(MusicLibrary musicLibrary) {
        this.musicLibrary = musicLibrary;
    }

}
