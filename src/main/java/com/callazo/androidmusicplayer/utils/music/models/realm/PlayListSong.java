/*
 * Realm-stored entry for one song inside a playlist, linked to its playlist by playListId and
 * ranked within it by order. It keeps a snapshot of the track's title, artist, album and duration
 * beside the media musicId, so toMusicInfo can rebuild a MusicInfo from the stored fields alone.
 */
package com.callazo.androidmusicplayer.utils.music.models.realm;

import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import io.realm.RealmObject;

public class PlayListSong extends RealmObject {

    public long id;
    public long playListId;    // playListID
    public int order;         // order
    public long musicId;       // audioID
    public String title;       // title
    public String artist;       // artist
    public String album;       // album
    public int duration;         // duration

    public PlayListSong() {
    }

    public PlayListSong(long id, long playListId, int order, long musicId, String title, String artist, String album, int duration) {
        this.id = id;
        this.playListId = playListId;
        this.order = order;
        this.musicId = musicId;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
    }

    /**
     * The MusicInfo constructor takes artist before title, so the arguments follow that order,
     * with musicId as the id.
     */
    public MusicInfo toMusicInfo() {
        return new MusicInfo(musicId, artist, title, album, duration);
    }

    @Override
    public String toString() {
        return "PlayListSong{" +
                "playListId=" + playListId +
                ", order=" + order +
                ", musicId=" + musicId +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", album='" + album + '\'' +
                ", duration=" + duration +
                '}';
    }
}
