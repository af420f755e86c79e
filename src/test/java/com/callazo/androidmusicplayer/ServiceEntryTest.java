/*
 * Robolectric tests reach the music service the way the system would, through the foreground
 * notification's pending intents, headset and phone-state broadcasts, audio-focus callbacks, a
 * simulated restart and request events on the bus. They then check the play state the main screen
 * reports, the notification and whether the service still exists. send and notification pair each
 * action with a wait for the next foreground notification carrying the expected title and
 * play/pause icon. Phone-state checks need reportServiceRunning first, because the receiver checks
 * the running services. playState advances 300 ms before reading, so the bottom sheet's progress
 * update has run.
 */
package com.callazo.androidmusicplayer;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import com.callazo.androidmusicplayer.main.MainActivity;
import com.callazo.androidmusicplayer.utils.music.events.PlaybackEvent;
import com.callazo.androidmusicplayer.utils.music.events.request.AllTracksRequestEvent;
import com.callazo.androidmusicplayer.utils.music.events.request.DividedTracksRequestEvent;
import com.callazo.androidmusicplayer.utils.music.events.response.AllTracksResponseEvent;
import com.callazo.androidmusicplayer.utils.music.events.response.DividedTracksResponseEvent;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.playlist.LastPlayedStore;
import com.callazo.androidmusicplayer.utils.music.receivers.IncomingCallListener;
import com.callazo.androidmusicplayer.utils.music.receivers.IncomingCallReceiver;
import com.callazo.androidmusicplayer.utils.music.service.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What reaches the service from outside the screens: the notification's actions, the headset,
 * phone calls and audio focus, the last played queue across a restart and the data requests.
 */
public class ServiceEntryTest extends AppTestCase {

    /**
     * Play-state codes as PlaybackEvent.getCurrentPlayState reports them; they must match the
     * service's values.
     */
    private static final int PLAYING = 2;
    private static final int PAUSED = 3;
    private static final int COMPLETED = 4;
    private static final int NOTIFICATION_CLOSED = 5;
    /**
     * The icon the notification shows at action index 1: the pause icon while playing, the play
     * icon while paused.
     */
    private static final int PAUSE_ICON = R.drawable.ic_pause_white;
    private static final int PLAY_ICON = R.drawable.ic_play_arrow_white;
    /** The tracks list, in the loader's order. */
    private static final List<String> LIBRARY = Arrays.asList("Quiet Engine", "Copper Sky", "Orbit Song",
            "Paper Lanterns", "Slow Tide", "Windmill Waltz", "Night Ferry", "Field Notes");

    @Test
    public void notificationActionsControlThePlayingQueue() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 1));
        // Action indices used below: 0 previous, 1 play/pause, 2 next, 3 close.
        Notification notification = notification("Copper Sky", PAUSE_ICON);

        notification = send(notification, 2, "Orbit Song", PAUSE_ICON);
        notification = send(notification, 0, "Copper Sky", PAUSE_ICON);
        assertFalse(shadowOf(service()).isForegroundStopped());

        // Pausing from the notification keeps it but takes the service out of the foreground.
        notification = send(notification, 1, "Copper Sky", PLAY_ICON);
        assertEquals(PAUSED, playState(main));
        assertTrue(shadowOf(service()).isForegroundStopped());

        // Resuming brings the service back to the foreground.
        send(notification, 1, "Copper Sky", PAUSE_ICON);
        assertEquals(PLAYING, playState(main));
        assertFalse(shadowOf(service()).isForegroundStopped());
    }

    @Test
    public void tappingOpensMainScreenAndSwipingWithNoScreenOpenStopsTheService() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        click(row(controller.get().findViewById(R.id.tracksRv), 3));
        Notification notification = notification("Paper Lanterns", PAUSE_ICON);

        // Tapped: the service opens the main screen from outside an activity.
        notification.contentIntent.send();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The service is not an activity, so starting one needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Paused (so it can be swiped away) with no screen left open.
        notification = send(notification, 1, "Paper Lanterns", PLAY_ICON);
        // Pausing and stopping the controller leaves no screen in front.
        controller.pause().stop();
        // The delete intent is what a swipe sends.
        notification.deleteIntent.send();
        idle();
        assertNull(service());
    }

    @Test
    public void closeSavesTheQueueAndTheNextStartRestoresItPaused() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 5));
        click(main.findViewById(R.id.bottomSheetShuffleToggleIv));
        // One repeat tap gives repeat mode 1, which the restore must bring back.
        click(main.findViewById(R.id.bottomSheetRepeatIv));
        Notification notification = notification("Windmill Waltz", PAUSE_ICON);

        // Closed: the queue is saved, the screens are finished and the service stops.
        notification.actions[3].actionIntent.send();
        idle();
        assertTrue(main.isFinishing());
        assertNull(service());

        // The next start of the app.
        restartProcess();
        // The store is set up again after the restart and before the main screen starts, so the
        // restore below can read the saved queue.
        LastPlayedStore.init(app);
        main = startMain().get();
        advance(300);
        PlaybackEvent restored = playback(main);
        assertEquals("Windmill Waltz", restored.getTrackName());
        assertEquals(PAUSED, restored.getCurrentPlayState());
        assertEquals(5, restored.getCurrentIndex());
        // The queue comes back in library order even though shuffle was on.
        assertEquals(LIBRARY, titles(restored.getCurrentPlayingMusicList()));
        assertTrue(restored.isShuffle());
        assertEquals(1, restored.getRepeatMode());
    }

    /** After a restore, the main screen reopened from the notification keeps what plays now. */
    @Test
    public void reopeningTheMainScreenKeepsThePlayingTrack() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 5));
        notification("Windmill Waltz", PAUSE_ICON).actions[3].actionIntent.send(); // saves the queue
        idle();
        restartProcess();
        LastPlayedStore.init(app);
        ActivityController<MainActivity> controller = startMain();
        advance(300);
        // A track played after the restore replaces the restored one.
        click(row(controller.get().findViewById(R.id.tracksRv), 1));
        Notification notification = notification("Copper Sky", PAUSE_ICON);

        // With the sheet collapsed, back finishes the screen, which is then destroyed.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        advance(300); // the progress poll finds no screen open and ends
        notification.contentIntent.send();
        idle();
        // The new screen is built from the intent the notification started.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        advance(300);
        assertEquals("Copper Sky", playback(main).getTrackName());
        // The reopened screen must show the track played after the restore, still playing, not the
        // restored Windmill Waltz.
        assertEquals(PLAYING, playback(main).getCurrentPlayState());
    }

    @Test
    public void headsetCallsAndAudioFocusPauseAndResume() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 0));

        // Headset state 0 means unplugged and pauses; 1 means plugged and resumes.
        headset(0);
        assertEquals(PAUSED, playState(main));
        headset(1);
        assertEquals(PLAYING, playState(main));

        reportServiceRunning();
        // Ringing pauses and idle resumes.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(PAUSED, playState(main));
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(PLAYING, playState(main));
        // The listener's context is collected; the next broadcast hands it a new one.
        Field listener = IncomingCallReceiver.class.getDeclaredField("phoneListener");
        listener.setAccessible(true);
        Field context = IncomingCallListener.class.getDeclaredField("contextRef");
        context.setAccessible(true);
        // The static listener now holds an empty reference, as if its context had been collected.
        context.set(listener.get(null), new WeakReference<Context>(null));
        call(TelephonyManager.CALL_STATE_OFFHOOK);
        // Ringing must still pause, which works only if the receiver gave the listener a new
        // context.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(PAUSED, playState(main));
        call(TelephonyManager.CALL_STATE_IDLE);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The listener comes from the focus request the service made when it started playing.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(PAUSED, playState(main));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(PLAYING, playState(main));
    }

    @Test
    public void dataRequestsAreAnsweredFromTheLoadedLibrary() throws Exception {
        startMain();
        Responses responses = new Responses();
        EventBus.getDefault().register(responses);
        // No time is advanced after these posts, so both answers must arrive before post returns.
        EventBus.getDefault().post(new AllTracksRequestEvent());
        EventBus.getDefault().post(new DividedTracksRequestEvent());

        assertEquals(LIBRARY, titles(responses.all.getAllTracks()));
        // Artist names come back as keys in this order.
        assertEquals(Arrays.asList("Aster Lane", "Dune Radio", "Mira Olsen", "The Glass Orchard"),
                new ArrayList<>(responses.divided.getDividedTracks().keySet()));
        assertEquals(Arrays.asList("Paper Lanterns", "Slow Tide", "Windmill Waltz"),
                titles(responses.divided.getDividedTracks().get("Mira Olsen")));
    }

    @Test
    public void afterTheQueueEndsToggleHeadsetAndCallsStartNothing() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 0));
        // Previous from the first track goes to the last one, which ends with repeat off.
        Notification notification = send(notification("Quiet Engine", PAUSE_ICON), 0, "Field Notes", PAUSE_ICON);
        // Field Notes lasts 11 s, and with repeat off the queue is complete.
        advance(11000);
        assertEquals(COMPLETED, playState(main));
        // None of the play/pause action, a plugged headset or an idle call may restart the
        // finished queue.
        notification.actions[1].actionIntent.send();
        headset(1);
        reportServiceRunning();
        call(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(COMPLETED, playState(main));
        // The toggle only refreshed the session, which takes the notification away when not playing.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void swipedAwayWithAScreenOpenItStaysClosedUntilThePlayerResumes() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 1));
        Notification notification = notification("Copper Sky", PAUSE_ICON);
        // The player is paused first, so the notification can be swiped away.
        notification = send(notification, 1, "Copper Sky", PLAY_ICON);

        // Swiped away while the main screen is open.
        notification.deleteIntent.send();
        idle();
        // With the main screen open, a swipe leaves the service with the closed-notification state
        // instead of stopping it.
        assertEquals(NOTIFICATION_CLOSED, playState(main));
        headset(1);
        reportServiceRunning();
        call(TelephonyManager.CALL_STATE_IDLE);
        // A plugged headset and an idle call do not resume while the notification is closed.
        assertEquals(NOTIFICATION_CLOSED, playState(main));

        // Only the sheet's play toggle resumes, and the notification returns with the pause icon.
        click(main.findViewById(R.id.bottomSheetPlayToggleIv));
        notification("Copper Sky", PAUSE_ICON);
        assertEquals(PLAYING, playState(main));
    }

    @Test
    public void intentsWithoutActionOrStateAndCallsWithoutTheServiceAreIgnored() throws Exception {
        MainActivity main = startMain().get();
        click(row(main.findViewById(R.id.tracksRv), 0));

        // A start intent with no action must not change playback.
        app.startService(new Intent(app, MusicService.class));
        // A headset broadcast without its "state" extra.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        idle();
        assertEquals(PLAYING, playState(main));

        // Not listed among the running services, the service gets no call states.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(PLAYING, playState(main));
    }

    /** Collects the service's answers to data requests. */
    public static class Responses {
        /**
         * Each field holds the last answer of its kind and stays null until one arrives.
         */
        AllTracksResponseEvent all;
        DividedTracksResponseEvent divided;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAll(AllTracksResponseEvent event) {
            all = event;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDivided(DividedTracksResponseEvent event) {
            divided = event;
        }
    }

    /** Taps the notification's action at that index and waits for the notification that follows. */
    private Notification send(Notification notification, int action, String title, int playPauseIcon)
            throws Exception {
        notification.actions[action].actionIntent.send();
        idle();
        return notification(title, playPauseIcon);
    }

    /** Waits until the service's notification shows that title and play/pause icon. */
    private Notification notification(final String title, final int playPauseIcon) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Notification n = shadowOf(service()).getLastForegroundNotification();
                // A missing notification keeps the wait going; the icon is checked on action 1,
                // the play/pause action.
                return n != null && title.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
                        && n.actions[1].getIcon().getResId() == playPauseIcon;
            }
        });
        return shadowOf(service()).getLastForegroundNotification();
    }

    private void headset(int state) {
        // "state" is the headset broadcast's plugged flag, 0 or 1.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        idle();
    }

    /** Lists the service among the running services, as the phone state receiver checks. */
    private void reportServiceRunning() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, MusicService.class);
        // Replaces the running-services list with this one service.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(info));
    }

    /** The call state changes, and the phone broadcasts PHONE_STATE. */
    private void call(int state) {
        // The broadcast carries no extras, so the call state is set on the manager first, where
        // the receiver reads it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        idle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The play state the bottom sheet player shows after its next progress update. */
    private int playState(MainActivity main) {
        advance(300);
        return playback(main).getCurrentPlayState();
    }

    private static List<String> titles(List<MusicInfo> tracks) {
        // Keeps the tracks' order; an empty list gives an empty list.
        List<String> titles = new ArrayList<>();
        for (MusicInfo track : tracks) {
            titles.add(track.getTitle());
        }
        return titles;
    }
}
