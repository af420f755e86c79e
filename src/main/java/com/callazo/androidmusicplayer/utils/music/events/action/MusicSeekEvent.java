/*
 * Command to move the playback position of the current track. The position is stored as given,
 * with no range check, and can be replaced after construction.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.SEEK;

/**
 * 현재 재생중인 음악의 <b>재생 위치 이동</b>을 위한 이벤트(Seek)
 */

public class MusicSeekEvent implements MusicActionEvent {

    /**
     * 이동할 위치(Seek)
     */
    private int position;

    public MusicSeekEvent(int position) {
        this.position = position;
    }

    @Override
    public int getMusicPlayAction() {
        return SEEK;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
