/*
 * Drives the artist grid and an artist's screen from the main screen, and checks the loader's
 * artist index directly. The UI tests first play a track from the main list, so the artist screen
 * opens while another list plays. They then read the bottom-sheet player's last PlaybackEvent to
 * see which list and track the screen's controls start. Positions given to tracks() follow the
 * loader's order, where Aster Lane holds 0, Dune Radio 1 and 2, and Mira Olsen 3 to 5.
 */
package com.callazo.androidmusicplayer;

import com.callazo.androidmusicplayer.main.MainActivity;
import com.callazo.androidmusicplayer.main.artist.ArtistDetailActivity;
import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.playlist.MusicLoader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ArtistTest extends LibraryTestCase {

    /** J5: the artist grid, an artist's screen, its FAB (play, pause, resume), a track tap, back. */
    @Test
    public void artistScreenPlaysTheArtistsList() throws Exception {
        MainActivity main = startMain().get();
        assertEquals("Aster Lane, Dune Radio, Mira Olsen, The Glass Orchard", texts(main.findViewById(R.id.artistRv), R.id.artistNameTv));
        // The counts add up to the main list's eight tracks, and a single track still reads "1
        // songs".
        assertEquals("1 songs, 2 songs, 3 songs, 2 songs", texts(main.findViewById(R.id.artistRv), R.id.numberOfTracksTv));

        click(row(main.findViewById(R.id.tracksRv), 0)); // another list plays
        click(row(main.findViewById(R.id.artistRv), 2));
        // The grid tap only records a start intent; startNext turns that intent into a real
        // screen.
        ArtistDetailActivity artist = startNext(main, ArtistDetailActivity.class);
        advance(300); // the next progress poll reaches the new screen
        assertEquals("Mira Olsen", title(artist));
        assertEquals("Paper Lanterns, Slow Tide, Windmill Waltz", texts(artist.findViewById(R.id.artistTrackRv), R.id.trackNameTv));
        // Music 9 is still the main list's first track, and the FAB shows play because the
        // artist's list is not the one playing.
        assertEquals(9, playback(artist).getMusicId());
        assertEquals(R.drawable.ic_play_arrow_white, icon(artist, R.id.playStateToggleFab));

        // The first FAB tap starts the artist's own list from its first track, position 3, which
        // is music 1.
        tap(artist, R.id.playStateToggleFab);
        assertEquals(tracks(3, 4, 5), playback(artist).getCurrentPlayingMusicList());
        assertEquals(1, playback(artist).getMusicId());
        assertEquals(R.drawable.ic_pause_white, icon(artist, R.id.playStateToggleFab));
        tap(artist, R.id.playStateToggleFab);
        // As when the screen opened, the player's state reaches it on the next progress poll, so
        // advance(300) runs before the state is read.
        advance(300);
        assertEquals(3, playback(artist).getCurrentPlayState());
        assertEquals(R.drawable.ic_play_arrow_white, icon(artist, R.id.playStateToggleFab));
        tap(artist, R.id.playStateToggleFab);
        advance(300);
        assertEquals(2, playback(artist).getCurrentPlayState());
        assertEquals(R.drawable.ic_pause_white, icon(artist, R.id.playStateToggleFab));

        // Row 2 is position 5, music 10, and the queue stays the artist's list instead of going
        // back to the main one.
        click(row(artist.findViewById(R.id.artistTrackRv), 2));
        assertEquals(10, playback(artist).getMusicId());
        assertEquals(tracks(3, 4, 5), playback(artist).getCurrentPlayingMusicList());
        tap(artist, R.id.headerBackIv);
        assertTrue(artist.isFinishing());
    }

    /** A screen opened while a queue plays: a tap in its player's queue plays within that queue. */
    @Test
    public void queueTapInAScreenOpenedDuringPlayback() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 0));
        click(row(main.findViewById(R.id.artistRv), 2));
        ArtistDetailActivity artist = startNext(main, ArtistDetailActivity.class);
        advance(300);
        // Opens the bottom sheet and then its queue view, which lists the main list that is still
        // playing.
        tap(artist, R.id.bottomSheetHeader);
        tap(artist, R.id.bottomSheetHeaderCurrentPlayingQueueIv);

        // Row 1 of that queue is position 1, Copper Sky, and the queue stays the whole library
        // instead of switching to the artist's tracks.
        click(row(artist.findViewById(R.id.bottomSheetCurrentPlaylistRv), 1));
        advance(300);
        assertEquals("Copper Sky", playback(artist).getTrackName());
        assertEquals(MusicDataHolder.getInstance().getData().getAllMusicInfo(), playback(artist).getCurrentPlayingMusicList());
    }

    /** Artists are grouped in the order they are first seen, each keeping its tracks' order. */
    @Test
    public void libraryIndexGroupsByArtistInFirstSeenOrder() {
        // Artist B comes both before and after A, so one list tests first-seen key order and
        // grouping at once.
        MusicInfo b1 = new MusicInfo(1, "B", "b1", "x", 1);
        MusicInfo a1 = new MusicInfo(2, "A", "a1", "x", 1);
        MusicInfo b2 = new MusicInfo(3, "B", "b2", "x", 1);
        LinkedHashMap<String, ArrayList<MusicInfo>> index =
                MusicLoader.createLibraryIndex(new ArrayList<>(Arrays.asList(b1, a1, b2)));
        assertEquals(Arrays.asList("B", "A"), new ArrayList<>(index.keySet()));
        assertEquals(Arrays.asList(b1, b2), index.get("B"));
    }
}
