/*
 * Reads the device's audio from MediaStore external content into MusicInfo lists, either the whole
 * library or a search by artist or title, and can group such a list by artist. Both queries share
 * PROJECTION and skip rows whose artist is the literal "<unknown>". Rows with no duration are
 * dropped. The Context is used only for its ContentResolver.
 */
package com.callazo.androidmusicplayer.utils.music.playlist;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Audio.Media;

import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MusicLoader {

    /**
     * Every column here is read back by name with getColumnIndexOrThrow, so removing one makes the
     * read loops throw IllegalArgumentException.
     */
    private static final String[] PROJECTION = new String[]{AudioColumns._ID, AudioColumns.TITLE, AudioColumns.ARTIST, AudioColumns.ALBUM,
            AudioColumns.DURATION};

    private Context context;

    public MusicLoader(Context context) {
        this.context = context;
    }

    /**
     * Groups tracks by artist and keeps the order in which each artist first appears. Example: [A1
     * by X, B1 by Y, A2 by X] gives {X: [A1, A2], Y: [B1]}. A null artist becomes its own key.
     */
    public static LinkedHashMap<String, ArrayList<MusicInfo>> createLibraryIndex(ArrayList<MusicInfo> list) {

        LinkedHashMap<String, ArrayList<MusicInfo>> hashMap = new LinkedHashMap<>();

        for (MusicInfo info : list) {

            String artist = info.getArtist();

            if (hashMap.containsKey(artist)) {
                hashMap.get(artist).add(info);
            } else {
                ArrayList<MusicInfo> infoList = new ArrayList<>();
                infoList.add(info);
                hashMap.put(artist, infoList);
            }
        }

        return hashMap;
    }

    public ArrayList<MusicInfo> loadMusicList() {
        ArrayList<MusicInfo> list = new ArrayList<>();
        // Excludes unknown artists and any title containing "hangout". SQLite LIKE ignores ASCII
        // case. Results are sorted ascending by artist.
        Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION,
                "artist != ? AND title NOT LIKE '%hangout%'", new String[]{"<unknown>"}, "artist asc");
        if (cursor != null && cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns._ID));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ARTIST));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.TITLE));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ALBUM));
                String durationString = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.DURATION));

                // The duration is read as a string. Rows without one are skipped, and a
                // non-numeric value makes parseInt throw.
                if (durationString != null) {
                    int duration = Integer.parseInt(durationString);
                    list.add(new MusicInfo(id, artist, title, album, duration));
                }
            }
        }
        // An empty cursor is closed too.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public ArrayList<MusicInfo> searchMusic(String word) {

        ArrayList<MusicInfo> list = new ArrayList<>();
        // The word is wrapped in % so it matches anywhere in the artist or title, and any % or _
        // it contains acts as a wildcard. No sort order is given, so the provider's default order
        // applies.
        Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, PROJECTION,
                "artist != ?  AND (artist like ? OR title like ?)",
                new String[]{"<unknown>", "%" + word + "%", "%" + word + "%"}, null);

        if (cursor != null && cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns._ID));
                String artist = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ARTIST));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.TITLE));
                String album = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.ALBUM));
                String durationString = cursor.getString(cursor.getColumnIndexOrThrow(AudioColumns.DURATION));

                if (durationString != null) {
                    int duration = Integer.parseInt(durationString);
                    list.add(new MusicInfo(id, artist, title, album, duration));
                }
            }
        }
        // An empty cursor is closed too.
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

}
