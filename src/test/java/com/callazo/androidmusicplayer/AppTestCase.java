package com.callazo.androidmusicplayer;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.callazo.androidmusicplayer.main.MainActivity;
import com.callazo.androidmusicplayer.utils.music.events.PlaybackEvent;
import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.PickedMusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.playlist.LastPlayedStore;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;
import com.callazo.androidmusicplayer.utils.music.receivers.IncomingCallReceiver;
import com.callazo.androidmusicplayer.utils.music.service.MusicService;
import com.callazo.androidmusicplayer.utils.views.MusicPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import stubdevice.ServiceHost;
import stubdevice.StubDevice;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh app with the stand-in device, and clears afterwards the static state
 * that the end of the app's process would clear.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app;

    @Before
    public void installDevice() {
        app = RuntimeEnvironment.getApplication();
        StubDevice.install();
        // Each frame of a running animation moves Robolectric's clock on, and a playing row's
        // equalizer never stops: without animations time passes only through advance().
        ValueAnimator.setDurationScale(0);
    }

    @After
    public void endProcess() throws Exception {
        finishGlideLoads();
        Glide.tearDown();
        restartProcess();
    }

    /** Clears what a new process would not have; the app's files and preferences stay. */
    protected void restartProcess() throws Exception {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(PlayListRepository.class, "instance", null);
        setStatic(LastPlayedStore.class, "instance", null);
        setStatic(MyApplication.class, "runningActivityCount", 0);
        setStatic(IncomingCallReceiver.class, "phoneListener", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        PickedMusicDataHolder.getInstance().release();
        MusicDataHolder.init();
        ServiceHost.reset();
    }

    /**
     * Lets Glide's loads still running finish before it is torn down: one running after that
     * builds a new Glide from its own thread, with this test's app, and a failure there blocks
     * Glide in every later test.
     */
    private static void finishGlideLoads() throws Exception {
        Object glide = field(Glide.class, null, "glide");
        if (glide != null) {
            Object jobs = field(Engine.class, field(Glide.class, glide, "engine"), "engineJobFactory");
            for (String name : new String[]{"diskCacheExecutor", "sourceExecutor", "sourceUnlimitedExecutor"}) {
                ExecutorService executor = (ExecutorService) field(jobs.getClass(), jobs, name);
                executor.shutdown();
                executor.awaitTermination(10, TimeUnit.SECONDS);
            }
        }
    }

    private static Object field(Class<?> owner, Object object, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the started services' intents and the main looper's due tasks until none are left. */
    protected void idle() {
        ServiceHost.deliver();
        shadowOf(Looper.getMainLooper()).idle();
        ServiceHost.deliver();
    }

    /** Lets the given time pass on the main looper, e.g. for playback to reach a track's end. */
    protected void advance(long millis) {
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    /** Waits for work on other threads (library load, album art) until the condition holds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    /** Starts the main screen as the launcher does and waits until the library has loaded. */
    protected ActivityController<MainActivity> startMain() throws Exception {
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView tracks = controller.get().findViewById(R.id.tracksRv);
                return tracks != null && tracks.getChildCount() > 0;
            }
        });
        return controller;
    }

    protected MusicService service() {
        return ServiceHost.get(MusicService.class);
    }

    /** The row view at that adapter position, laid out. */
    protected View row(View list, int position) {
        idle();
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The drawable resource an image view shows. */
    protected static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The playback the screen's bottom-sheet player last received. */
    protected static PlaybackEvent playback(Activity screen) {
        return ((MusicPlayerView) screen.findViewById(R.id.musicPlayerView)).getPlaybackEvent();
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }
}
