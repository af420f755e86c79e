package com.callazo.androidmusicplayer.utils.music.events;

/**
 * 응용 프로그램이 곧 종료될 것임을 알림.
 */

public class StopApplicationEvent {
}
