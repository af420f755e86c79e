/*
 * Holds the full track list together with the same tracks grouped into lists keyed by a string.
 * The groups sit in a LinkedHashMap, which keeps insertion order. Artist.convertToArtist and
 * convertToArtistItem consume that map, so the group order here becomes the order of the artist
 * rows. Both collections are stored and returned by reference, not copied.
 */
package com.callazo.androidmusicplayer.utils.music.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MusicLibrary implements Serializable {

    private ArrayList<MusicInfo> mAllMusicInfo;
    private LinkedHashMap<String, ArrayList<MusicInfo>> mDividedMusicInfoByArtistName;

    public MusicLibrary(ArrayList<MusicInfo> mAllMusicInfo,
                        LinkedHashMap<String, ArrayList<MusicInfo>> mDividedMusicInfoByArtistName) {

        this.mAllMusicInfo = mAllMusicInfo;

        this.mDividedMusicInfoByArtistName = mDividedMusicInfoByArtistName;
    }

    public ArrayList<MusicInfo> getAllMusicInfo() {
        return mAllMusicInfo;
    }

    public LinkedHashMap<String, ArrayList<MusicInfo>> getDividedMusicInfoByArtistName() {
        return mDividedMusicInfoByArtistName;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MusicLibrary{");
        sb.append("mAllMusicInfo=").append(mAllMusicInfo);
        sb.append(", mDividedMusicInfoByArtistName=").append(mDividedMusicInfoByArtistName);
        sb.append('}');
        return sb.toString();
    }
}
