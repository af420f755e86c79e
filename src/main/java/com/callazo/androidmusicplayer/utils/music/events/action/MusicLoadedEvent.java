package com.callazo.androidmusicplayer.utils.music.events.action;

/**
 * 모든 음악 데이터가 준비됨.
 */

public class MusicLoadedEvent {
}
