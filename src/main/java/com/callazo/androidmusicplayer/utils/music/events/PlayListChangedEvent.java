package com.callazo.androidmusicplayer.utils.music.events;

/**
 * 현재 재생 목록이 변경됨.
 */

@SuppressWarnings("unused")
public class PlayListChangedEvent {
}
