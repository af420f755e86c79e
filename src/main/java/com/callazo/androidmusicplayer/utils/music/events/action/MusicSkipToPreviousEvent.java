/*
 * Payload-free command to play the previous track, identified only by the SKIP_TO_PREVIOUS action
 * code.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.SKIP_TO_PREVIOUS;

/**
 * <b>이전 곡을 재생</b>하기 위한 이벤트.
 */

public class MusicSkipToPreviousEvent implements MusicActionEvent {
    @Override
    public int getMusicPlayAction() {
        return SKIP_TO_PREVIOUS;
    }
}
