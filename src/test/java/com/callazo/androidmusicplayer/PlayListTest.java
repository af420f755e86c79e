/*
 * Tests play lists end to end: the main grid, a list's own screen, edits from both, deletion, the
 * generated lists of most-played and recently-played tracks, restarts, and which track plays after
 * an edit. Stored lists go through the PlayListRepository singleton and Realm. Edits come back as
 * activity results for request 1000, carrying the id, the name, the edited tracks and the origin
 * tracks. In a fresh store the first created list takes id 1, and openList(1) and the result
 * extras rely on that.
 */
package com.callazo.androidmusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.callazo.androidmusicplayer.main.MainActivity;
import com.callazo.androidmusicplayer.main.playlist.PlayListDetailActivity;
import com.callazo.androidmusicplayer.main.playlist.add.AddPlayListActivity;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPlayEvent;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.ParsedPlayList;
import com.callazo.androidmusicplayer.utils.music.models.realm.*;
import com.callazo.androidmusicplayer.utils.music.playlist.LastPlayedStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PlayListTest extends LibraryTestCase {

    private PlayListDetailActivity openList(long id) {
        // Opens a list's screen directly with only the "id" extra, without going through the grid.
        return open(PlayListDetailActivity.class, new Intent(app, PlayListDetailActivity.class).putExtra("id", id));
    }

    /** J6: generated lists first, then stored ones newest first; a list's screen plays it. */
    @Test
    public void gridShowsPlayListsAndOpensThem() throws Exception {
        MainActivity main = startMain().get();
        store().createPlayList("Older", tracks(6));
        Thread.sleep(5); // a later date
        store().createPlayList("Newer", tracks(3, 4, 5));
        View tracks = main.findViewById(R.id.tracksRv);
        // Row 1 plays twice and row 0 once, so each generated list holds two tracks.
        click(row(tracks, 1));
        click(row(tracks, 0));
        click(row(tracks, 1));
        View grid = main.findViewById(R.id.playListRv);
        // The generated lists lead, and Newer precedes Older because it was created later.
        assertEquals("Most played, Recently played, Newer, Older", texts(grid, R.id.playListNameTv));
        assertEquals("2 songs, 2 songs, 3 songs, 1 songs", texts(grid, R.id.playListNumberOfTracksTv));

        // Row 2 is Newer, the first stored list.
        click(row(grid, 2));
        PlayListDetailActivity detail = startNext(main, PlayListDetailActivity.class);
        assertEquals("Newer", title(detail));
        View list = detail.findViewById(R.id.playListTrackRv);
        assertEquals("Paper Lanterns, Slow Tide, Windmill Waltz", texts(list, R.id.trackNameTv));
        // The first FAB tap starts the list from its first track, position 3, which is music 1.
        tap(detail, R.id.playStateToggleFab);
        assertEquals(tracks(3, 4, 5), playback(detail).getCurrentPlayingMusicList());
        assertEquals(1, playback(detail).getMusicId());
        tap(detail, R.id.playStateToggleFab);
        advance(300);
        assertEquals(3, playback(detail).getCurrentPlayState());
        // Row 2 is position 5, music 10, and playback stays within this list.
        click(row(list, 2));
        assertEquals(10, playback(detail).getMusicId());
        assertEquals(tracks(3, 4, 5), playback(detail).getCurrentPlayingMusicList());
    }

    /** J9 from the list's screen: the edit is saved under the same id, shown, and played on. */
    @Test
    public void modifyIconEditsTheListItPlays() throws Exception {
        startMain();
        store().createPlayList("Harbor", tracks(3, 4, 5));
        // Harbor is the first list in a fresh store, so it has id 1.
        PlayListDetailActivity detail = openList(1);
        // Plays row 1, position 4, so the edit below removes the track that is playing.
        click(row(detail.findViewById(R.id.playListTrackRv), 1));
        ((AppBarLayout) detail.findViewById(R.id.app_bar)).setExpanded(false, false); // shows the icon
        idle();
        tap(detail, R.id.headerModifyIv);
        AddPlayListActivity add = startForResult(detail, AddPlayListActivity.class);
        assertEquals("Harbor", text(add, R.id.playListNameEt));
        assertEquals("Paper Lanterns, Slow Tide, Windmill Waltz", texts(add.findViewById(R.id.addedMusicRv), R.id.trackNameTv));
        type(add, R.id.playListNameEt, "Harbor Lights");
        // Removes the playing track at index 1, so the track now at that index, position 5 (music
        // 10), plays on.
        click(row(add.findViewById(R.id.addedMusicRv), 1).findViewById(R.id.removeMusicIv));
        tap(add, R.id.headerCompleteIv);
        returnResult(detail, add);
        assertEquals("Harbor Lights", title(detail));
        assertEquals("Paper Lanterns, Windmill Waltz", texts(detail.findViewById(R.id.playListTrackRv), R.id.trackNameTv));
        assertEquals(tracks(3, 5), playback(detail).getCurrentPlayingMusicList());
        assertEquals(10, playback(detail).getMusicId());
        // Every stored song row still points at list 1, so the edit kept the id and created no new
        // list.
        for (PlayListSong song : Realm.getDefaultInstance().where(PlayList.class).equalTo("id", 1L).findFirst().playListSongs) {
            assertEquals(1, song.playListId);
        }
    }

    /** J9 and J10 from the grid's item menu. */
    @Test
    public void gridMenuModifiesAndDeletes() throws Exception {
        MainActivity main = startMain().get();
        // Dunes gets id 1 and Orchard gets id 2 with the later date.
        store().createPlayList("Dunes", tracks(1, 2));
        Thread.sleep(5); // a later date
        store().createPlayList("Orchard", tracks(6, 7));
        click(row(main.findViewById(R.id.tracksRv), 1)); // a play refreshes the grid
        View grid = main.findViewById(R.id.playListRv);
        // Row 3 is Dunes, the older stored list, behind the two generated lists and Orchard.
        click(row(grid, 3).findViewById(R.id.playListActionIv));
        clickPopupItem(R.id.modify);
        AddPlayListActivity add = startForResult(main, AddPlayListActivity.class);
        assertEquals("Dunes", text(add, R.id.playListNameEt));
        type(add, R.id.playListNameEt, "Dune Radio");
        click(row(add.findViewById(R.id.addedMusicRv), 0).findViewById(R.id.removeMusicIv));
        tap(add, R.id.headerCompleteIv);
        returnResult(main, add);
        // The edited list now comes before Orchard, so row 3 below is Orchard.
        assertEquals("Most played, Recently played, Dune Radio, Orchard", texts(grid, R.id.playListNameTv));
        assertEquals(tracks(2), store().getPlayList(app, 1).musicInfoArrayList);

        click(row(grid, 3).findViewById(R.id.playListActionIv));
        clickPopupItem(R.id.delete);
        assertEquals("Most played, Recently played, Dune Radio", texts(grid, R.id.playListNameTv));
        // The delete on row 3 removed Orchard, id 2, from the store.
        assertNull(store().getPlayList(app, 2));
    }

    /** Play lists, play counts and recent plays are read back from the store after a restart. */
    @Test
    public void playListsAndPlaysSurviveRestart() throws Exception {
        View tracks = startMain().get().findViewById(R.id.tracksRv);
        store().createPlayList("Keep", tracks(6, 7));
        // Row 1 plays once and row 0 plays twice, with row 0 last.
        click(row(tracks, 1));
        click(row(tracks, 0));
        click(row(tracks, 0));
        // Clears the singletons as a new process would and keeps Realm's files. Realm's default
        // configuration and LastPlayedStore are then set up again before the second start.
        restartProcess();
        Realm.init(app);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("music.realm").schemaVersion(1)
                .migration(new Migration()).build());
        LastPlayedStore.init(app);
        View grid = startMain().get().findViewById(R.id.playListRv);
        assertEquals("Most played, Recently played, Keep", texts(grid, R.id.playListNameTv));
        assertEquals("2 songs, 2 songs, 2 songs", texts(grid, R.id.playListNumberOfTracksTv));
        // Id -1 reads a generated list. With row 0 played twice and last, both play-count order
        // and newest-first order give positions 0 then 1.
        assertEquals(tracks(0, 1), store().getPlayList(app, -1).musicInfoArrayList);
    }

    /** After an edit of the playing list: the same track if kept, else the one now at its index, or the last. */
    @Test
    public void editGoesOnWithTheKeptTrackOrItsPlace() throws Exception {
        MainActivity main = startMain().get();
        store().createPlayList("Harbor", tracks(3, 4, 5));
        // The same edits run against the list's screen and against the main screen, each fed the
        // results directly.
        for (Activity screen : Arrays.asList(openList(1), main)) {
            // Starts the list at its first track, music 1.
            EventBus.getDefault().post(new MusicPlayEvent(tracks(3, 4, 5)));
            idle();
            // Music 1 is kept in the reordered list, so it stays. Then music 1 sits at index 1 of
            // (4,3,5), and the edit to (4,5,6) drops it, so index 1's track, position 5 (music
            // 10), plays. Last, index 1 is past the end of the one-track list (4), so its last
            // track, music 4, plays.
            assertEquals(1, goOn(screen, tracks(3, 4, 5), tracks(4, 3, 5)));
            assertEquals(10, goOn(screen, tracks(4, 3, 5), tracks(4, 5, 6)));
            assertEquals(4, goOn(screen, tracks(4, 5, 6), tracks(4)));

            // Another, longer list plays at an index past the edited one's end: it plays on.
            EventBus.getDefault().post(new MusicPlayEvent(tracks(0, 1, 2, 3, 4, 5, 6, 7), tracks(7).get(0)));
            idle();
            shadowOf(screen).callOnActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("id", 1L)
                    .putExtra("name", "Harbor").putExtra("addedMusicInfo", tracks(5)).putExtra("origin", tracks(4)));
            idle();
            // Index 7 is past the edited list's end, but the playing list is not that edit's
            // origin, so playback stays at 7.
            assertEquals(7, playback(screen).getCurrentIndex());
        }
    }

    private long goOn(Activity screen, ArrayList<MusicInfo> origin, ArrayList<MusicInfo> edited) {
        // Sends the result the add screen would send for list 1: "origin" is the list before the
        // edit and "addedMusicInfo" is the list after it.
        shadowOf(screen).callOnActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("id", 1L)
                .putExtra("name", "Harbor").putExtra("addedMusicInfo", edited).putExtra("origin", origin));
        idle();
        // Origin matches what is playing, so the edited list replaces the playing list.
        assertEquals(edited, playback(screen).getCurrentPlayingMusicList());
        return playback(screen).getMusicId();
    }

    /** The generated lists hold the 25 most played and the 25 latest plays, in those orders. */
    @Test
    public void playedListsKeepTheTop25() {
        // Track id i gets the date 100000 − i·1000 ms, so track 1 is the newest, and its fifth
        // argument is also i.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int id = 1; id <= 30; id++) {
            realm.copyToRealm(new PlayedSongs(id, "t", "a", new Date(100000 - id * 1000), id, 1000, "x"));
        }
        realm.commitTransaction();
        List<PlayList> grid = store().getAllPlayLists(app);
        // Of the 30 played tracks, each generated list keeps 25.
        assertEquals(25, grid.get(0).getNumberOfTracks());
        // The first list ranks tracks by the fifth argument, highest first, from 30 down to 6.
        assertEquals(30, grid.get(0).playListSongs.get(0).musicId);
        assertEquals(6, grid.get(0).playListSongs.get(24).musicId);
        // The second list ranks tracks by date, newest first, from 1 up to 25.
        assertEquals(1, grid.get(1).playListSongs.get(0).musicId);
        assertEquals(25, grid.get(1).playListSongs.get(24).musicId);
    }

    /** A new list takes the id after the highest stored one. */
    @Test
    public void newListTakesTheNextId() {
        ArrayList<MusicInfo> songs = new ArrayList<>(Arrays.asList(new MusicInfo(1, "a", "t", "x", 1)));
        store().createPlayList("A", songs);
        store().createPlayList("B", songs);
        store().deletePlayList(1);
        store().createPlayList("C", songs);
        // A freed id is not reused: C takes 3, one past B's 2.
        assertNull(store().getPlayList(app, 1));
        assertEquals("B", store().getPlayList(app, 2).name);
        assertEquals("C", store().getPlayList(app, 3).name);
    }

    /** Four album-art tiles from any number of tracks: fewer repeat, more are cut. */
    @Test
    public void albumArtFillsFourTiles() {
        // The index is the track count: 0 gives four empty tiles, 1 repeats its art four times, 2
        // and 3 cycle from the first track, and 5 is cut to the first four.
        String[] expected = {"----", "1111", "1212", "1231", "1234", "1234"};
        for (int size = 0; size < expected.length; size++) {
            RealmList<PlayListSong> songs = new RealmList<>();
            ArrayList<MusicInfo> infos = new ArrayList<>();
            for (int id = 1; id <= size; id++) {
                songs.add(new PlayListSong(id, 1, id, id, "t", "a", "x", 1));
                infos.add(new MusicInfo(id, "a", "t", "x", 1));
            }
            // PlayList and ParsedPlayList must give the same tiles for each size.
            assertEquals(expected[size], tiles(new PlayList(1, "n", true, new Date(), songs).getAlbumArts()));
            assertEquals(expected[size], tiles(new ParsedPlayList(1, "n", true, new Date(), infos).getAlbumArts()));
        }
    }

    private static String tiles(List<Uri> arts) {
        StringBuilder ids = new StringBuilder();
        for (Uri art : arts) {
            // Path segment 3 is read as the track id, and a null tile is written as "-".
            ids.append(art == null ? "-" : art.getPathSegments().get(3));
        }
        return ids.toString();
    }
}
