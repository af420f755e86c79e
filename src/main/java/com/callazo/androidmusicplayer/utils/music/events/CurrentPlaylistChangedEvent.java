/*
 * Carries a changed playlist: the constructor stores the given list reference as is, and the
 * getter hands back that same list, so later edits to it show through.
 */
package com.callazo.androidmusicplayer.utils.music.events;

import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.List;

/**
 * 재생 목록이 변경됨.
 */

public class CurrentPlaylistChangedEvent {

    private List<MusicInfo> changedPlaylist;

    public CurrentPlaylistChangedEvent(List<MusicInfo> changedPlaylist) {
        this.changedPlaylist = changedPlaylist;
    }

    public List<MusicInfo> getChangedPlaylist() {
        return changedPlaylist;
    }
}
