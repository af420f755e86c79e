/*
 * Payload-free command to play the next track, identified only by the SKIP_TO_NEXT action code.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.SKIP_TO_NEXT;

/**
 * <b>다음 노래를 재생</b>하기 위한 이벤트.
 */

public class MusicSkipToNextEvent implements MusicActionEvent {
    @Override
    public int getMusicPlayAction() {
        return SKIP_TO_NEXT;
    }
}
