/*
 * Robolectric tests drive the main screen's tracks list and bottom-sheet player through clicks,
 * touches and bus events, then read the result back from the media player, the views and the
 * service's foreground notification. Before each test, startMainScreen installs a default EventBus
 * that rethrows subscriber exceptions, opens the main activity and makes the shadow player enforce
 * its state rules, so a control sent in the wrong state fails the test. Time moves only through
 * advance, which is why most checks follow an advance(300) that gives the player's progress poll a
 * turn. player() reads the service's private mediaPlayer field afresh on each call.
 */
package com.callazo.androidmusicplayer;

import android.app.Notification;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.callazo.androidmusicplayer.main.MainActivity;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicChangeRepeatModeEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPauseEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPlayEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicResumeEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicSeekEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicToggleShuffleEvent;
import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;
import com.callazo.androidmusicplayer.utils.music.service.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2 to J4 on the main screen (tracks list and bottom-sheet player), and the service's rules they
 * rest on. Tracks list: 0 Quiet Engine (10 s), 1 Copper Sky (15 s), 2 Orbit Song, ..., 6 Night
 * Ferry (9 s), 7 Field Notes (11 s).
 */
public class PlaybackTest extends AppTestCase {

    private MainActivity main;
    /**
     * Kept for track(), which scrolls it before reading a row because a RecyclerView row that is
     * not laid out is not among its children.
     */
    private RecyclerView tracks;

    @Before
    public void startMainScreen() throws Exception {
        // A subscriber's exception fails the test instead of only being logged by the bus.
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        main = startMain().get();
        tracks = main.findViewById(R.id.tracksRv);
        // A call in a state the player does not allow throws, as on a device.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
    }

    @Test
    public void tappingATrackPlaysIt() throws Exception {
        click(track(1));
        // Right after the click no time has passed, so the position label still reads zero.
        assertEquals("00:00", text(main, R.id.bottomSheetCurrentPositionTv));
        // After 2500 ms the label shows "00:02" because seconds are truncated, and the seek bar,
        // counted in milliseconds, sits between 2000 and 2999.
        advance(2500);

        assertTrue(player().isPlaying());
        // Row 1 holds music id 3, so ids are checked separately from list positions.
        assertEquals(3, playback(main).getMusicId());
        // The list fetched with -1 must hold exactly the one track played so far.
        List<MusicInfo> mostPlayed = PlayListRepository.getInstance().getPlayList(app, -1).musicInfoArrayList;
        assertEquals(1, mostPlayed.size());
        assertEquals(3, mostPlayed.get(0).getId());
        EqualizerView equalizer = track(1).findViewById(R.id.equalizerView);
        assertEquals(View.VISIBLE, equalizer.getVisibility());
        assertTrue(equalizer.isAnimating());
        // Only the playing row shows the equalizer; the row above it stays hidden.
        assertEquals(View.GONE, track(0).findViewById(R.id.equalizerView).getVisibility());

        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomSheet).getVisibility());
        assertEquals("Copper Sky", text(main, R.id.bottomSheetTrackNameTv));
        assertEquals("Dune Radio", text(main, R.id.bottomSheetArtistNameTv));
        // The 15 s track is shown as "00:15", minutes then seconds.
        assertEquals("00:15", text(main, R.id.bottomSheetDurationTv));
        assertEquals("00:02", text(main, R.id.bottomSheetCurrentPositionTv));
        int progress = ((SeekBar) main.findViewById(R.id.bottomSheetSb)).getProgress();
        assertTrue(progress >= 2000 && progress < 3000);

        // The notification is posted once the album art has loaded on Glide's threads.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(service()).getLastForegroundNotification() != null;
            }
        });
        // Once the notification exists, its title must be the playing track's name.
        Notification notification = shadowOf(service()).getLastForegroundNotification();
        assertEquals("Copper Sky", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void playerControls() throws Exception {
        click(track(0));
        // Pausing from the large toggle switches both toggles to their play icons and stops the
        // row's equalizer.
        tap(R.id.bottomSheetPlayToggleIv);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_circle_filled, icon(main, R.id.bottomSheetPlayToggleIv));
        assertEquals(R.drawable.ic_play_arrow, icon(main, R.id.bottomSheetHeaderPlayToggleIv));
        assertFalse(((EqualizerView) track(0).findViewById(R.id.equalizerView)).isAnimating());
        // The header toggle resumes the same playback, so both buttons share one state.
        tap(R.id.bottomSheetHeaderPlayToggleIv);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause_circle_filled, icon(main, R.id.bottomSheetPlayToggleIv));
        assertEquals(R.drawable.ic_pause, icon(main, R.id.bottomSheetHeaderPlayToggleIv));

        // Previous from the first wraps to the last, next from the last to the first.
        tap(R.id.bottomSheetSkipPreviousIv);
        // With eight tracks, previous from index 0 goes to index 7.
        assertEquals("Field Notes", text(main, R.id.bottomSheetTrackNameTv));
        tap(R.id.bottomSheetSkipNextIv);
        assertEquals("Quiet Engine", text(main, R.id.bottomSheetTrackNameTv));
        tap(R.id.bottomSheetSkipNextIv);
        assertEquals("Copper Sky", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());

        // A tap at the middle of the seek bar: 7.5 s of 15 s.
        SeekBar seekBar = main.findViewById(R.id.bottomSheetSb);
        // The x position is taken inside the padding: with width 200 and paddings of 16 on each
        // side, it is 16 + 168 / 2 = 100.
        float middle = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / 2f;
        // A down and an up at the same x make a tap that moves the bar to that spot.
        touch(seekBar, MotionEvent.ACTION_DOWN, middle);
        touch(seekBar, MotionEvent.ACTION_UP, middle);
        advance(300);
        // 7500 ms plus the 300 ms advance and poll timing leaves the position between 7500 and
        // 8499.
        assertTrue(player().getCurrentPosition() >= 7500 && player().getCurrentPosition() < 8500);
        assertEquals("00:07", text(main, R.id.bottomSheetCurrentPositionTv));
        assertTrue(player().isPlaying());

        tap(R.id.bottomSheetShuffleToggleIv);
        assertEquals(R.drawable.ic_shuffle_activated, icon(main, R.id.bottomSheetShuffleToggleIv));
        tap(R.id.bottomSheetShuffleToggleIv);
        assertEquals(R.drawable.ic_shuffle_inactivated, icon(main, R.id.bottomSheetShuffleToggleIv));
        // From the default, each tap cycles repeat one, then repeat all, then back to off.
        for (int expected : new int[]{R.drawable.ic_repeat_one, R.drawable.ic_repeat_all, R.drawable.ic_repeat_disable}) {
            tap(R.id.bottomSheetRepeatIv);
            assertEquals(expected, icon(main, R.id.bottomSheetRepeatIv));
        }
    }

    @Test
    public void queueAndSheet() throws Exception {
        click(track(0));
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.bottomSheet));
        // Playing a track first shows the sheet collapsed, and each header tap flips it.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        tap(R.id.bottomSheetHeader);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        tap(R.id.bottomSheetHeader);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        tap(R.id.bottomSheetHeader);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        // Expanded, the header shows the queue icon in place of the play toggle.
        assertEquals(View.GONE, main.findViewById(R.id.bottomSheetHeaderPlayToggleIv).getVisibility());
        RecyclerView queue = main.findViewById(R.id.bottomSheetCurrentPlaylistRv);
        // The same icon opens and closes the queue list.
        tap(R.id.bottomSheetHeaderCurrentPlayingQueueIv);
        assertEquals(View.VISIBLE, queue.getVisibility());
        // Started from the tracks list, the queue is the library in list order, so queue row 1 is
        // Copper Sky.
        click(row(queue, 1));
        advance(300);
        assertEquals("Copper Sky", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());
        tap(R.id.bottomSheetHeaderCurrentPlayingQueueIv);
        assertEquals(View.GONE, queue.getVisibility());

        // With the sheet expanded, back collapses it instead of finishing; only the second back
        // finishes the activity.
        main.onBackPressed();
        advance(300);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void completionAdvancesByRepeatMode() throws Exception {
        click(track(6));
        // Night Ferry lasts 9 s, so 9100 ms is past its end and completion moves on to index 7.
        advance(9100);
        assertEquals("Field Notes", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());
        // Repeat off: the last one stops.
        advance(11000);
        assertEquals("Field Notes", text(main, R.id.bottomSheetTrackNameTv));
        // Field Notes lasts 11 s; with nothing after it and repeat off, it ends and the player
        // stops.
        assertFalse(player().isPlaying());

        // Repeat all, kept by the next tap: the first follows the last.
        tap(R.id.bottomSheetRepeatIv);
        tap(R.id.bottomSheetRepeatIv);
        click(track(7));
        assertEquals("Field Notes", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());
        // 11100 ms passes the 11 s track, and repeat all wraps to index 0.
        advance(11100);
        assertEquals("Quiet Engine", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());

        // Repeat one: the same track again from its start.
        tap(R.id.bottomSheetRepeatIv);
        // From repeat all, two taps go through off to repeat one.
        tap(R.id.bottomSheetRepeatIv);
        advance(10000);
        assertEquals("Quiet Engine", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());
        // The two taps spent 600 ms, so 10.6 s have passed on a 10 s track; a restart leaves the
        // position near 600 ms, under 2000.
        assertTrue(player().getCurrentPosition() < 2000);
    }

    @Test
    public void shuffleNeverPicksTheCurrentTrackAgain() throws Exception {
        click(track(0));
        tap(R.id.bottomSheetShuffleToggleIv);
        // Twenty skips with shuffle on, each of which must move to a different id.
        for (int i = 0; i < 20; i++) {
            long before = playback(main).getMusicId();
            tap(R.id.bottomSheetSkipNextIv);
            assertNotEquals(before, playback(main).getMusicId());
        }

        // A list of one: the same track again.
        MusicInfo only = MusicDataHolder.getInstance().getData().getAllMusicInfo().get(0);
        // With a one-track queue, a shuffled skip has only that track to land on, and it must
        // still play.
        EventBus.getDefault().post(new MusicPlayEvent(new ArrayList<>(Collections.singletonList(only)), only, true));
        tap(R.id.bottomSheetSkipNextIv);
        assertEquals(only.getId(), playback(main).getMusicId());
        assertTrue(player().isPlaying());
    }

    @Test
    public void controlsWaitForAPreparedTrack() throws Exception {
        // Idle: nothing loaded yet.
        postControls();
        // Controls posted before any track is loaded must leave the player idle, as any exception
        // from a subscriber or the emulated player fails the test.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player()).getState());

        // Preparing: the tap's prepareAsync has not completed yet.
        track(1).performClick();
        postControls();
        advance(300);
        assertTrue(player().isPlaying());
        assertFalse(playback(main).isShuffle());
        assertEquals(0, playback(main).getRepeatMode());
        // Once prepared, none of the earlier controls has taken effect: it plays, shuffle is off,
        // repeat is 0 and the position is under 1000 rather than 5000.
        assertTrue(playback(main).getCurrentPosition() < 1000);

        // A tap on another track while one is still preparing plays the other.
        View other = track(3);
        track(2).performClick();
        click(other);
        advance(300);
        assertEquals("Paper Lanterns", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());
    }

    /** A track whose file can't be opened leaves the player waiting, and the next tap plays. */
    @Test
    public void aTrackThatCannotBeOpenedIsSkippedByTheNextTap() throws Exception {
        click(track(0));
        // Opening track 1's file now throws an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app,
                MusicDataHolder.getInstance().getData().getAllMusicInfo().get(1).getMusicUri()), new IOException("unreadable"));
        click(track(1));
        // The failed open leaves the player stopped, even though track 0 was playing.
        assertFalse(player().isPlaying());
        click(track(2));
        advance(300);
        assertEquals("Orbit Song", text(main, R.id.bottomSheetTrackNameTv));
        assertTrue(player().isPlaying());
    }

    /**
     * Posts one of each control event in turn, so the service gets pause, resume, a 5000 ms seek,
     * a shuffle toggle and a repeat change.
     */
    private void postControls() {
        EventBus bus = EventBus.getDefault();
        bus.post(new MusicPauseEvent());
        bus.post(new MusicResumeEvent());
        bus.post(new MusicSeekEvent(5000));
        bus.post(new MusicToggleShuffleEvent());
        bus.post(new MusicChangeRepeatModeEvent());
    }

    /** The tracks list's row at that position, scrolled into view. */
    private View track(int position) {
        tracks.scrollToPosition(position);
        return row(tracks, position);
    }

    /** Clicks a view of the player and lets the next progress poll show the result. */
    private void tap(int id) {
        click(main.findViewById(id));
        advance(300);
    }

    private void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and y is the view's vertical middle.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    private MediaPlayer player() throws Exception {
        // Reflection fails with NoSuchFieldException if the field is renamed.
        Field field = MusicService.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service());
    }
}
