/*
 * Stores playlists and play history in the default Realm. User playlists get ids from 1 upward.
 * Ids -1 and 0 are reserved for two virtual lists, most played and recently played, which are
 * built on demand from PlayedSongs records. recordPlay feeds that history, and the create, update
 * and delete methods write PlayList and PlayListSong objects inside transactions. The singleton
 * holds one Realm instance, and Realm binds it to the thread that opened it, so every call must
 * come from that thread.
 */
package com.callazo.androidmusicplayer.utils.music.playlist;

import android.content.Context;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.ParsedPlayList;
import com.callazo.androidmusicplayer.utils.music.models.realm.PlayList;
import com.callazo.androidmusicplayer.utils.music.models.realm.PlayListSong;
import com.callazo.androidmusicplayer.utils.music.models.realm.PlayedSongs;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayListRepository {

    private static PlayListRepository instance = null;
    private Realm realm;

    private PlayListRepository() {
        realm = Realm.getDefaultInstance();
    }

    public static PlayListRepository getInstance() {
        if (instance == null) {
            instance = new PlayListRepository();
        }
        return instance;
    }

    private ArrayList<MusicInfo> playListSongsToInfo(RealmList<PlayListSong> songs) {
        ArrayList<MusicInfo> infos = new ArrayList<>();
        if (songs != null && songs.size() != 0) {
            for (PlayListSong song : songs) {
                infos.add(song.toMusicInfo());
            }
        }
        return infos;
    }

    private ArrayList<MusicInfo> playedSongsToInfo(List<PlayedSongs> playedSongs) {
        ArrayList<MusicInfo> infos = new ArrayList<>();
        for (PlayedSongs playedSong : playedSongs) {
            infos.add(playedSong.toMusicInfo());
        }
        return infos;
    }

    /**
     * Returns the whole history sorted newest first (lastPlayed true) or by highest play count,
     * cut to the first 25 entries.
     */
    private List<PlayedSongs> queryPlayedSongs(boolean lastPlayed) {

        RealmQuery<PlayedSongs> query = realm.where(PlayedSongs.class);
        List<PlayedSongs> playedSongs;

        if (lastPlayed) {
            playedSongs = query.findAllSorted("lastPlayedDate", Sort.DESCENDING);
        } else {
            playedSongs = query.findAllSorted("playCount", Sort.DESCENDING);
        }

        int size = playedSongs.size();
        if (size >= 25) {
            return playedSongs.subList(0, Math.min(25, size));
        } else {
            return playedSongs;
        }
    }

    //필드 플레이 리스트의 id가 1씩 증가하도록 만듬.
    private long nextPlayListId() {
        // max on an empty table gives null, so the first playlist gets id 1. Otherwise the result
        // is max+1 (max 7 gives 8), so stored ids stay above the reserved -1 and 0.
        Number id = realm.where(PlayList.class).max("id");
        return id != null ? id.longValue() + 1 : 1;
    }

    private PlayedSongs findPlayedSong(long id) {
        return realm.where(PlayedSongs.class).equalTo("id", id).findFirst();

    }

    //플레이 리스트 곡의 id가 1씩 증가 하도록 만듬.
    private long nextPlaySongId() {
        // Uses the same scheme for songs. Callers add each song's index to this base, so n songs
        // take ids base to base+n-1.
        Number id = realm.where(PlayListSong.class).max("id");
        return id != null ? id.longValue() + 1 : 1;
    }

    /**
     * Ids -1 and 0 build a virtual list fresh on each call, not orderable and dated now. Any other
     * id is looked up, and null is returned if no playlist has it.
     */
    public ParsedPlayList getPlayList(Context context, long id) {

        ParsedPlayList playList = null;

        if (id == -1L) { //가장 많이 들은 곡 플레이 리스트 생성
            ArrayList<MusicInfo> infos = playedSongsToInfo(queryPlayedSongs(false));
            playList = new ParsedPlayList(-1L, context.getString(R.string.mostPlayedSongs), false, new Date(), infos);
        } else if (id == 0L) { //최근 들은 곡 플레이 리스트 생성
            ArrayList<MusicInfo> infos = playedSongsToInfo(queryPlayedSongs(true));
            playList = new ParsedPlayList(0L, context.getString(R.string.recentlyPlayed), false, new Date(),
                    infos);
        } else {
            PlayList list = realm.where(PlayList.class).equalTo("id", id).findFirst(); //사용자가 만든 플레이 리스트 가져오기
            if (list != null) {
                playList = new ParsedPlayList(list.getId(), list.getName(), list.isOrderable(), list.getDate(),
                        playListSongsToInfo(list.getPlayListSongs()));
            }
        }

        return playList;
    }

    public List<PlayList> getAllPlayLists(Context context) {
        List<PlayList> playLists = new ArrayList<>();

        // Both calls query the same table with the same 25 cap, so the two lists have equal length
        // and indexing recently with mostPlayed's indices stays in range.
        List<PlayedSongs> mostPlayed = queryPlayedSongs(false);
        List<PlayedSongs> recently = queryPlayedSongs(true);

        RealmList<PlayListSong> mostPlayedSongs = new RealmList<>();
        RealmList<PlayListSong> recentlySongs = new RealmList<>();

        for (int i = 0; i < mostPlayed.size(); i++) {
            mostPlayedSongs.add(mostPlayed.get(i).toPlayListSong(0, 0));
            recentlySongs.add(recently.get(i).toPlayListSong(0, 0));
        }

        // A virtual list appears only when there is history. Both come before the stored lists,
        // which follow newest first.
        if (mostPlayedSongs.size() > 0) {
            playLists.add(
                    new PlayList(-1L, context.getString(R.string.mostPlayedSongs), false, new Date(), mostPlayedSongs));
        }

        if (recentlySongs.size() > 0) {
            playLists.add(
                    new PlayList(0L, context.getString(R.string.recentlyPlayed), false, new Date(), recentlySongs));
        }

        playLists.addAll(realm.where(PlayList.class).findAllSorted("date", Sort.DESCENDING));

        return playLists;
    }

    public void deletePlayList(long id) {
        PlayList playList = realm.where(PlayList.class).equalTo("id", id).findFirst();
        if (playList != null) {
            realm.beginTransaction();
            playList.deleteFromRealm();
            realm.commitTransaction();
        }
    }

    /**
     * Instead of editing in place, deletes the old playlist and copies in a new one with the same
     * id, the given name, a fresh date and the orderable flag, so the song positions follow the
     * order of list. An unknown id is ignored.
     */
    public void updatePlayList(long id, String name, ArrayList<MusicInfo> list) {

        PlayList playList = realm.where(PlayList.class).equalTo("id", id).findFirst();

        if (playList == null) {
            return;
        }

        // Example: with a highest song id of 10, three songs get ids 11, 12 and 13 and positions 0
        // to 2.
        long nextId = nextPlaySongId();

        RealmList<PlayListSong> songs = new RealmList<>();

        for (int i = 0; i < list.size(); i++) {
            MusicInfo info = list.get(i);
            songs.add(new PlayListSong(i + nextId, id, i, info.getId(), info.getTitle(), info.getArtist(), info.getAlbum(), info.getDuration()));
        }

        PlayList newPlayList = new PlayList(id, name, true, new Date(), songs);

        realm.beginTransaction();
        playList.deleteFromRealm();
        realm.copyToRealm(newPlayList);
        realm.commitTransaction();
    }

    public void recordPlay(MusicInfo info) {

        // Looked up before the transaction opens. An existing record gets its date refreshed and
        // its count raised by one; otherwise a new record starts at count 1.
        PlayedSongs playedSongs = findPlayedSong(info.getId());

        realm.beginTransaction();

        if (playedSongs != null) {
            playedSongs.setLastPlayedDate(new Date());
            playedSongs.setPlayCount(playedSongs.getPlayCount() + 1);
        } else {
            realm.copyToRealm(new PlayedSongs(info.getId(), info.getTitle(), info.getArtist(), new Date(), 1L,
                    info.getDuration(), info.getAlbum()));
        }

        realm.commitTransaction();
    }

    /**
     * A new playlist is orderable, dated now and takes the next free playlist id. Each song's
     * position is its index in list.
     */
    public void createPlayList(String name, ArrayList<MusicInfo> list) {
        long nextId = nextPlayListId();
        RealmList<PlayListSong> songs = new RealmList<>();

        long playListSongId = nextPlaySongId();
        for (int i = 0; i < list.size(); i++) {
            MusicInfo info = list.get(i);
            songs.add(new PlayListSong(i + playListSongId, nextId, i, info.getId(), info.getTitle(), info.getArtist(), info.getAlbum(),
                    info.getDuration()));
        }

        PlayList playList = new PlayList(nextId, name, true, new Date(), songs);

        realm.beginTransaction();
        realm.copyToRealm(playList);
        realm.commitTransaction();
    }
}
