/*
 * Payload-free request for every music track, told apart from the grouped request only by its
 * ALL_TRACKS type code.
 */
package com.callazo.androidmusicplayer.utils.music.events.request;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicDataRequestType.ALL_TRACKS;

/**
 * 모든 음악 파일 데이터를 요청
 */

public class AllTracksRequestEvent implements MusicDataRequestEvent {
    @Override
    public int getMusicDataRequestType() {
        return ALL_TRACKS;
    }
}
