package com.callazo.androidmusicplayer.utils.music.events.request;

import static com.callazo.androidmusicplayer.utils.music.events.constants.MusicDataRequestType.DIVIDED_TRACKS;

/**
 * 그룹별로 나눈 전체 음악 파일 데이터를 요청
 */

public class DividedTracksRequestEvent implements MusicDataRequestEvent {
    /**
     * Returns DIVIDED_TRACKS so a receiver can tell this apart from an all-tracks request.
     */
    @Override
    public int getMusicDataRequestType() {
        return DIVIDED_TRACKS;
    }
}
