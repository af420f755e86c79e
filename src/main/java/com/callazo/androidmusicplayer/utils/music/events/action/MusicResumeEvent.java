/*
 * Payload-free command that resumes paused playback, identified only by the RESUME action code.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.RESUME;

/**
 * 정지된 <b>음원을 다시 재생</b>하기 위한 이벤트.
 */

public class MusicResumeEvent implements MusicActionEvent {
    @Override
    public int getMusicPlayAction() {
        return RESUME;
    }
}
