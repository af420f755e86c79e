/*
 * Captures the play-queue state in one object: the current index, the queue itself, the shuffle
 * flag and the repeat mode. All fields are set once in the constructor and only read afterwards,
 * since there are no setters. The queue list is stored and returned by reference, so a caller that
 * changes it changes this object's queue.
 */
package com.callazo.androidmusicplayer.utils.music.models;

import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;

import java.util.ArrayList;

/**
 * All datas are related with queue
 * <p>
 * {@link #mLastPlayedMusicDataPosition} : playing music info position on the {@link #mLastPlayedMusicInfoList}
 * {@link #mLastPlayedMusicInfoList} : playing queue
 * {@link #isShuffle} : is playermode shuffled
 * {@link #repeatMode} : playermode repeat state
 */
public class LastPlayedMusicData {
    /**
     * Index into mLastPlayedMusicInfoList. Nothing here checks that it lies within the list's
     * bounds.
     */
    private int mLastPlayedMusicDataPosition;
    private ArrayList<MusicInfo> mLastPlayedMusicInfoList;
    private boolean isShuffle;
    /**
     * Limited by the MusicRepeatMode annotation to that annotation's allowed constants. The
     * annotation is only checked by lint tools, not at runtime.
     */
    @MusicRepeatMode
    private int repeatMode;

    public LastPlayedMusicData(int mLastPlayedMusicDataPosition,
                               ArrayList<MusicInfo> mLastPlayedMusicInfoList,
                               boolean isShuffle,
                               @MusicRepeatMode int repeatMode) {

        this.mLastPlayedMusicDataPosition = mLastPlayedMusicDataPosition;
        this.mLastPlayedMusicInfoList = mLastPlayedMusicInfoList;
        this.isShuffle = isShuffle;
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getmLastPlayedMusicDataPosition() {
        return mLastPlayedMusicDataPosition;
    }

    public ArrayList<MusicInfo> getmLastPlayedMusicInfoList() {
        return mLastPlayedMusicInfoList;
    }

    public boolean isShuffle() {
        return isShuffle;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("LastPlayedMusicData{");
        sb.append("mLastPlayedMusicDataPosition=").append(mLastPlayedMusicDataPosition);
        sb.append(", mLastPlayedMusicInfoList=").append(mLastPlayedMusicInfoList);
        sb.append(", isShuffle=").append(isShuffle);
        sb.append(", repeatMode=").append(repeatMode);
        sb.append('}');
        return sb.toString();
    }
}
