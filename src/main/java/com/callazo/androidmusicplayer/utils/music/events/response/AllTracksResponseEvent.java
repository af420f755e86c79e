package com.callazo.androidmusicplayer.utils.music.events.response;

import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.List;

/**
 * 음악 데이터 요청에 의한 응답. 이 데이터를 이용하여 UI를 다시 구성하면 된다.
 */

public class AllTracksResponseEvent {

    private List<MusicInfo> allTracks;

    /**
     * The list reference is stored as given; null and empty lists are accepted unchanged.
     */
    public AllTracksResponseEvent(List<MusicInfo> allTracks) {
        this.allTracks = allTracks;
    }

    public List<MusicInfo> getAllTracks() {
        return allTracks;
    }
}
