/*
 * Carries tracks grouped under string keys. The LinkedHashMap keeps groups in insertion order, and
 * the getter returns the stored map itself, not a copy.
 */
package com.callazo.androidmusicplayer.utils.music.events.response;

import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 그룹별로 구분된 모든 파일.
 */

public class DividedTracksResponseEvent {

    private LinkedHashMap<String, List<MusicInfo>> dividedTracks;

    public DividedTracksResponseEvent(LinkedHashMap<String, List<MusicInfo>> dividedTracks) {
        this.dividedTracks = dividedTracks;
    }

    public LinkedHashMap<String, List<MusicInfo>> getDividedTracks() {
        return dividedTracks;
    }
}
