package com.callazo.androidmusicplayer.utils.music.events.action;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions.PAUSE;

/**
 * <b>음원을 일시 정지</b>시키기 위한 이벤트. {@link MusicResumeEvent}로 재생이 재개된다.
 */

public class MusicPauseEvent implements MusicActionEvent {
    /**
     * Carries no data; the PAUSE code alone identifies this request.
     */
    @Override
    public int getMusicPlayAction() {
        return PAUSE;
    }
}
