/*
 * Command to start playing a track list, carrying the list, a starting index, a shuffle flag and a
 * repeat mode. The shorter constructors chain into the four-argument one, with no selection,
 * shuffle off and REPEAT_NOT as defaults. The starting index is worked out once from the selected
 * track and can be overwritten afterwards through the setters. The list is stored by reference.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.PLAY;
import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode.REPEAT_NOT;

/**
 * <b>음원 재생</b>을 위한 이벤트. 재생관련한 다양한 기능은 다른 이벤트로 관리한다.
 */

public class MusicPlayEvent implements MusicActionEvent {

    /**
     * 재생할 음악파일 리스트
     */
    private ArrayList<MusicInfo> musicInfoForPlay;

    /**
     * 셔플
     */
    private boolean isShuffle;

    /**
     * 반복 모드 설정
     */
    @MusicRepeatMode
    private int repeatMode;

    /**
     * 선택한 음원 파일 인덱스
     */
    private int selectedIndex;

    public MusicPlayEvent(ArrayList<MusicInfo> musicInfoForPlay) {
        this(musicInfoForPlay, null, false, REPEAT_NOT);
    }

    public MusicPlayEvent(ArrayList<MusicInfo> musicInfoForPlay, MusicInfo selectedMusicInfo) {
        this(musicInfoForPlay, selectedMusicInfo, false, REPEAT_NOT);
    }

    public MusicPlayEvent(ArrayList<MusicInfo> musicInfoForPlay, MusicInfo selectedMusicInfo, boolean isShuffle) {
        this(musicInfoForPlay, selectedMusicInfo, isShuffle, REPEAT_NOT);
    }

    public MusicPlayEvent(ArrayList<MusicInfo> musicInfoForPlay, MusicInfo selectedMusicInfo, boolean isShuffle, @MusicRepeatMode int repeatMode) {
        this.musicInfoForPlay = musicInfoForPlay;
        this.isShuffle = isShuffle;
        this.repeatMode = repeatMode;
        // A null selection starts at index 0, even when the list is empty.
        if (selectedMusicInfo == null) {
            selectedIndex = 0;
        } else {
            // indexOf uses equals() and gives the first match, or -1 if the selected track is not
            // in the list; e.g. list [A, B, C] with C gives 2. A null list with a non-null
            // selection throws here.
            selectedIndex = musicInfoForPlay.indexOf(selectedMusicInfo);
        }
    }

    public ArrayList<MusicInfo> getMusicInfoForPlay() {
        return musicInfoForPlay;
    }

    @Override
    public int getMusicPlayAction() {
        return PLAY;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public boolean isShuffle() {
        return isShuffle;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setShuffle(boolean shuffle) {
        isShuffle = shuffle;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MusicPlayEvent{");
        // Only the list appears in the string; the index, shuffle flag and repeat mode are
        // omitted.
        sb.append("musicInfoForPlay=").append(musicInfoForPlay);
        sb.append('}');
        return sb.toString();
    }
}
