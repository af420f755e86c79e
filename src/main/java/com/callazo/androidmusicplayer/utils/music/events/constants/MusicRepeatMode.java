package com.callazo.androidmusicplayer.utils.music.events.constants;

/**
 * REPEAT_NOT, 0, is the default that MusicPlayEvent uses when no mode is passed.
 */
public @interface MusicRepeatMode {
    /**
     * 반복 재생 안 함.
     */
    int REPEAT_NOT = 0;
    /**
     * 한 곡 반복 재생.
     */
    int REPEAT_ONE = 1;
    /**
     * 전체 곡 목록 반복 재생.
     */
    int REPEAT_ALL = 2;
}
