package com.callazo.androidmusicplayer.utils.music.events.constants;

/**
 * IDLE is -1, outside the 0 to 5 range used by the other states.
 */
public @interface MusicPlayStates {
    /**
     * 음원 재생 준비 중.
     */
    int PREPARE = 0;
    /**
     * 음원 재생 준비 완료.
     */
    int PREPARED = 1;
    /**
     * 음원 재생 중.
     */
    int PLAYING = 2;
    /**
     * 음원 재생 일시 정지.
     */
    int PAUSED = 3;
    /**
     * 음원 재생 완료.
     */
    int COMPLETED = 4;
    /**
     * 음원 재생 중지.
     */
    int STOPPED = 5;
    /**
     * 대기 상태.
     */
    int IDLE = -1;
}
