/*
 * Payload-free command that switches shuffle on or off; it carries no target state, only the
 * TOGGLE_SHUFFLE code.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.TOGGLE_SHUFFLE;

/**
 * <b>셔플 모드를 켜고 끄기</b> 위한 이벤트.
 */

public class MusicToggleShuffleEvent implements MusicActionEvent {
    @Override
    public int getMusicPlayAction() {
        return TOGGLE_SHUFFLE;
    }
}
