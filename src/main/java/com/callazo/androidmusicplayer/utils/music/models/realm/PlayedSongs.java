/*
 * Realm-stored record of a song that has been played, keyed by id, with playCount and
 * lastPlayedDate updated through their setters. It converts into a MusicInfo for playback, or into
 * a PlayListSong when a played song is put into a playlist.
 */
package com.callazo.androidmusicplayer.utils.music.models.realm;

import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import io.realm.RealmObject;

import java.util.Date;

public class PlayedSongs extends RealmObject {

    public long id;

    public String title;

    public String artist;

    public String album;

    public Date lastPlayedDate;

    public long playCount;

    public int duration;

    public PlayedSongs() {
    }

    /**
     * Parameters come in a different order from the fields, with album last, so callers must pass
     * them in this order.
     */
    public PlayedSongs(long id, String title, String artist, Date lastPlayedDate, long playCount, int duration, String album) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.lastPlayedDate = lastPlayedDate;
        this.playCount = playCount;
        this.duration = duration;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public void setLastPlayedDate(Date lastPlayedDate) {
        this.lastPlayedDate = lastPlayedDate;
    }

    public MusicInfo toMusicInfo() {
        return new MusicInfo(id, artist, title, album, duration);
    }

    /**
     * The song's id fills both the entry id and its musicId, so the new entry points at the same
     * media item.
     */
    public PlayListSong toPlayListSong(int playListID, int order) {
        return new PlayListSong(id, playListID, order, id, title, artist, album, duration);
    }

    @Override
    public String toString() {
        return "PlayedSongs{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", lastPlayedDate=" + lastPlayedDate +
                ", playCount=" + playCount +
                '}';
    }
}
