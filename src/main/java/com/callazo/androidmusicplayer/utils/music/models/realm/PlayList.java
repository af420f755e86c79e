/*
 * Realm-stored playlist holding an id, name, orderable flag, date and its song entries.
 * getAlbumArts turns those entries into exactly four album-art content URIs, padding or trimming
 * so a caller can fill a fixed four-slot grid. getNumberOfTracks reports the entry count and
 * treats a missing list as empty.
 */
package com.callazo.androidmusicplayer.utils.music.models.realm;

import android.net.Uri;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayList extends RealmObject {
    /**
     * PlayList ID
     */
    public long id;

    public String name;

    /**
     * 플레이 리스트 내의 곡들의 순서 변경 가능 여부
     */
    public boolean isOrderable;

    public Date date;

    public RealmList<PlayListSong> playListSongs;

    public PlayList() {
    }

    public PlayList(long id, String name, boolean isOrderable, Date date, RealmList<PlayListSong> playListSongs) {
        this.id = id;
        this.name = name;
        this.isOrderable = isOrderable;
        this.date = date;
        this.playListSongs = playListSongs;
    }

    /**
     * Builds one album-art URI per song from its musicId under the external audio media provider,
     * then brings the list to four entries.
     */
    public List<Uri> getAlbumArts() {
        List<Uri> uriList = new ArrayList<>();
        // With no songs, four nulls fill the slots so the result still has four entries.
        if (playListSongs == null || playListSongs.size() == 0) {
            uriList.add(null);
            uriList.add(null);
            uriList.add(null);
            uriList.add(null);
        } else {
            for (int i = 0; i < playListSongs.size(); i++) {
                uriList.add(Uri.parse("content://media/external/audio/media/" + playListSongs.get(i).musicId + "/albumart"));
            }

            int size = uriList.size();

            // More than four keeps only the first four; subList returns a view backed by the
            // longer list, not a copy.
            if (size > 4) {
                uriList = uriList.subList(0, 4);
            } else if (size != 4) {
                // Fewer than four repeats earlier entries: three songs a, b, c give a, b, c, a;
                // two give a, b, a, b; one gives a, a, a, a.
                switch (size) {
                    case 3:
                        uriList.add(3, uriList.get(0));
                        break;
                    case 2:
                        uriList.add(2, uriList.get(0));
                        uriList.add(3, uriList.get(1));
                        break;
                    case 1:
                        uriList.add(1, uriList.get(0));
                        uriList.add(2, uriList.get(0));
                        uriList.add(3, uriList.get(0));
                        break;
                }
            }
        }

        return uriList;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isOrderable() {
        return isOrderable;
    }

    public Date getDate() {
        return date;
    }

    public RealmList<PlayListSong> getPlayListSongs() {
        return playListSongs;
    }

    /**
     * A null list counts as zero tracks rather than throwing.
     */
    public int getNumberOfTracks() {
        return playListSongs == null ? 0 : playListSongs.size();
    }

    @Override
    public String toString() {
        return "PlayList{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isOrderable=" + isOrderable +
                ", date=" + date +
                '}';
    }
}
