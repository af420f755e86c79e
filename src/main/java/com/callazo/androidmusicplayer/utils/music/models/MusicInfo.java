/*
 * Describes one audio track (id, artist, title, album, duration) and builds its content URI from
 * the id when constructed. The playback and album-art URIs are parsed from that string on each
 * call. Two tracks are equal exactly when their ids match, whatever their other fields hold.
 * Because of this, list contains and remove in PickedMusicDataHolder treat tracks with the same id
 * as one.
 */
package com.callazo.androidmusicplayer.utils.music.models;

import android.net.Uri;

import java.io.Serializable;

public class MusicInfo implements Serializable {

    private long id;
    private String uri;

    private String artist;
    private String title;
    private String album;
    private int duration;

    public MusicInfo(long id, String artist,
                     String title, String album, int duration) {

        this.id = id;
        this.uri = "content://media/external/audio/media/" + this.id;

        this.artist = artist;
        this.title = title;
        this.album = album;
        this.duration = duration;
    }

    public String getAlbum() {
        return album;
    }

    public Uri getAlbumUri() {
        return Uri.parse(this.uri + "/albumart");
    }

    public String getArtist() {
        return artist;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public Uri getMusicUri() {
        return Uri.parse(this.uri);
    }

    public String getTitle() {
        return title;
    }

    public String getUriString() {
        return uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) return false;
            MusicInfo other = (MusicInfo) obj;
            if (this.id != other.getId()) return false;
        }
        return true;
    }

    // Equal tracks share a hash code, as hash sets and map keys need.
    @Override
    public int hashCode() {
        // XORs the high 32 bits into the low 32 bits. For ids below 2^32 the hash is just the id,
        // so id 5 hashes to 5.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MusicInfo{");
        sb.append("id=").append(id);
        sb.append(", uri=").append(uri);
        sb.append(", artist='").append(artist).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", album='").append(album).append('\'');
        sb.append(", duration=").append(duration);
        sb.append('}');
        return sb.toString();
    }
}
