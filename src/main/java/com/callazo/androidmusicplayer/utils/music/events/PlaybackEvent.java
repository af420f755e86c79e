/*
 * Snapshot of playback status (position, play state, current track, queue, shuffle flag and repeat
 * mode), fixed once by the constructor with no setters. The track getters (album art, artist, id,
 * duration, title) all read from the stored MusicInfo, so they expect a non-null track. The queue
 * is kept by reference, not copied.
 */
package com.callazo.androidmusicplayer.utils.music.events;

import android.net.Uri;

import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayStates;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;

/**
 * 음악 재생관련 이벤트.<br/>
 * 재생 위치, 재생 상태 등등
 */

@SuppressWarnings("unused")
public class PlaybackEvent {

    /**
     * 현재 재생 되고 있는 음악의 위치.
     */
    private int mCurrentPosition;

    /**
     * 현재 재생 되고 있는 음악의 상태.
     *
     * @see MusicPlayStates
     */
    @MusicPlayStates
    private int mCurrentPlayState;

    /**
     * 현재 재생 되고 있는 {@link MusicInfo}
     */
    private MusicInfo mMusicInfo;

    /**
     * 현재 재생되고 있는 모든 음악 리스트
     */
    private ArrayList<MusicInfo> mCurrentPlayingMusicList;

    /**
     * 셔플 여부
     */
    private boolean mIsShuffle;

    /**
     * 반복 모드
     *
     * @see MusicRepeatMode
     */
    @MusicRepeatMode
    private int mRepeatMode;


    /**
     * Arguments are stored without checks; only repeatMode carries the MusicRepeatMode annotation,
     * so currentPlayState is not marked as a MusicPlayStates value here.
     */
    public PlaybackEvent(int currentPosition, int currentPlayState, MusicInfo musicInfo, ArrayList<MusicInfo> currentPlayingMusicList,
                         boolean isShuffle, @MusicRepeatMode int repeatMode) {
        mCurrentPosition = currentPosition;
        mCurrentPlayState = currentPlayState;
        mMusicInfo = musicInfo;
        mCurrentPlayingMusicList = currentPlayingMusicList;
        mIsShuffle = isShuffle;
        mRepeatMode = repeatMode;
    }

    public Uri getAlbumArtUri() {
        return mMusicInfo.getAlbumUri();
    }

    public String getArtistName() {
        return mMusicInfo.getArtist();
    }

    /**
     * Searches the queue with equals(), so it returns -1 when the track is absent and the first
     * match when the track appears twice; e.g. queue [A, B, A] with track A gives 0.
     */
    public int getCurrentIndex() {
        return mCurrentPlayingMusicList.indexOf(mMusicInfo);
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public ArrayList<MusicInfo> getCurrentPlayingMusicList() {
        return mCurrentPlayingMusicList;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getMusicId() {
        return mMusicInfo.getId();
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    /**
     * Duration comes from the track itself, not from the player, while getCurrentPosition comes
     * from the constructor argument.
     */
    public int getTotalDuration() {
        return mMusicInfo.getDuration();
    }

    public String getTrackName() {
        return mMusicInfo.getTitle();
    }

    public boolean isShuffle() {
        return mIsShuffle;
    }

    @Override
    public String toString() {
        // Only position, play state and track go into the string; the queue, shuffle flag and
        // repeat mode are left out.
        final StringBuffer sb = new StringBuffer("PlaybackEvent{");
        sb.append("mCurrentPosition=").append(mCurrentPosition);
        sb.append(", mCurrentPlayState=").append(mCurrentPlayState);
        sb.append(", mMusicInfo=").append(mMusicInfo);
        sb.append('}');
        return sb.toString();
    }
}
