/*
 * Runs music playback as a started Android service that owns one MediaPlayer, the current queue
 * (playlist) and the active MusicPlayEvent, which holds the selected index, shuffle flag and
 * repeat mode. Commands arrive in two ways: as EventBus events from the UI, and as action intents
 * from the notification buttons and from headset and phone-state changes. Every track change goes
 * through prepareTrack, which sets the data source and calls prepareAsync. The prepared listener
 * then starts playback, refreshes the media session and the foreground notification, and starts a
 * polling loop that posts PlaybackEvent. The shared playState field decides whether pause, resume,
 * seek, shuffle and repeat requests apply. Loading data also restores the last played queue, and
 * stopping the service saves it.
 */
package com.callazo.androidmusicplayer.utils.music.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.app.NotificationCompat.MediaStyle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.callazo.androidmusicplayer.MyApplication;
import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.main.MainActivity;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageCallback;
import com.callazo.androidmusicplayer.utils.music.events.CurrentPlaylistChangedEvent;
import com.callazo.androidmusicplayer.utils.music.events.PlayListChangedEvent;
import com.callazo.androidmusicplayer.utils.music.events.PlaybackEvent;
import com.callazo.androidmusicplayer.utils.music.events.StopApplicationEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicActionEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicLoadedEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPlayEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicSeekEvent;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicDataRequestType;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayStates;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;
import com.callazo.androidmusicplayer.utils.music.events.request.MusicDataRequestEvent;
import com.callazo.androidmusicplayer.utils.music.events.response.AllTracksResponseEvent;
import com.callazo.androidmusicplayer.utils.music.events.response.DividedTracksResponseEvent;
import com.callazo.androidmusicplayer.utils.music.models.LastPlayedMusicData;
import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.MusicLibrary;
import com.callazo.androidmusicplayer.utils.music.playlist.LastPlayedStore;
import com.callazo.androidmusicplayer.utils.music.playlist.MusicLoader;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;
import com.callazo.androidmusicplayer.utils.music.receivers.HeadsetReceiver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicService extends Service {

    /**
     * One player is reused for every track. Before each new data source it is put back into its
     * idle state with reset(), which skipTo, playSelected and advanceTo all do before calling
     * prepareTrack.
     */
    private MediaPlayer mediaPlayer;

    // Needed For MediaSession, PlaybackState and Handling Notification build
    private MediaSessionCompat mediaSession;

    // Manage App Notification
    private NotificationManager notificationManager;

    // Receive HeadSet Actions
    private HeadsetReceiver headsetReceiver;

    // Current PlayList
    private ArrayList<MusicInfo> playlist;

    // MusicPlayEvent Include Selected Index & Current PlayList
    private MusicPlayEvent playEvent;

    // This field used to determining current playback state
    // (-1 idle, 0 preparing, 1 prepared, 2 playing, 3 paused, 4 completed, 5 notification closed)
    @MusicPlayStates
    private int playState;

    // Used for loading AlbumArt
    private BitmapImageLoader bitmapLoader;

    // Pause right after preparing, used when restoring the last played track
    private boolean resumeOnPrepared;

    // If polling is running
    private boolean progressPolling;

    // Holds the loaded music library
    private MusicDataHolder dataHolder = MusicDataHolder.init();

    // Manage audio focus request
    private AudioManager audioManager;

    // Main thread handler
    private Handler handler = new Handler(Looper.getMainLooper());

    // Record Play Tracking
    private PlayListRepository playbackTracker;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service is driven only by start intents
        // and EventBus events.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        playbackTracker = PlayListRepository.getInstance();
        bitmapLoader = new BitmapImageLoader(getApplicationContext());
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Paired with unregisterReceiver in onDestroy; each created service registers exactly
        // once.
        registerReceiver(headsetReceiver, intentFilter);
        playState = MusicPlayStates.IDLE;
        // Registration lets the @Subscribe methods below receive events; onDestroy unregisters so
        // a destroyed service gets no more events.
        EventBus.getDefault().register(this);
        mediaPlayer = new MediaPlayer();
        // Setting Audio Stream Type Backward Compatibility
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        } else {
            mediaPlayer.setAudioAttributes(createAudioAttributes());
        }
        // The listener fields are assigned by their initializers when the object is constructed,
        // so they are already non-null here.
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        audioManager = ((AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The session must exist before any notification is built, because buildNotification
        // passes its token to MediaStyle.
        mediaSession = new MediaSessionCompat(this, "Music");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onSeekTo(long pos) {
                super.onSeekTo(pos);
            }

            @Override
            public void onPlay() {
                super.onPlay();
            }

            @Override
            public void onPause() {
                super.onPause();
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
            }

            @Override
            public void onStop() {
                super.onStop();
            }
        });
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setActive(true);
    }

    @Override
    public void onDestroy() {
        if (mediaSession != null) {
            mediaSession.release();
            mediaSession = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Dropping the queued polling loop keeps it from running against the player, which has
        // just been released and set to null.
        handler.removeCallbacks(progressUpdater);
        unregisterReceiver(headsetReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // After teardown the whole app process is ended, so anything else running in it stops with
        // the service.
        Process.killProcess(Process.myPid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MusicDataRequestEvent event) {
        switch (event.getMusicDataRequestType()) {
            case MusicDataRequestType.ALL_TRACKS:
                // The library is expected to have been stored by the ACTION_LOAD_MUSIC_DATA worker
                // before this request is answered.
                EventBus.getDefault().post(new AllTracksResponseEvent(dataHolder.getData().getAllMusicInfo()));
                break;
            case MusicDataRequestType.DIVIDED_TRACKS:
                // The map is copied into a new LinkedHashMap, which keeps the source's iteration
                // order; the lists inside are shared with the library, not copied.
                EventBus.getDefault().post(new DividedTracksResponseEvent(
                        new LinkedHashMap<String, List<MusicInfo>>(dataHolder.getData().getDividedMusicInfoByArtistName())));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicActionEvent(MusicActionEvent event) {
        switch (event.getMusicPlayAction()) {
            case MusicPlayActions.PLAY:
                // The cast assumes an event with the PLAY action is a MusicPlayEvent; any other
                // type would throw ClassCastException.
                playEvent = (MusicPlayEvent) event;
                // The comparison is false while playlist is still null, so the first play always
                // adopts the list. Listeners are notified through the handler, so the event is
                // posted after this handler returns.
                if (!playEvent.getMusicInfoForPlay().equals(playlist)) {
                    playlist = playEvent.getMusicInfoForPlay();
                    handler.post(playlistChangedNotifier);
                }
                // Focus is requested before preparing, and the result is not checked; playback is
                // prepared either way.
                requestAudioFocus();
                playSelected();
                break;
            case MusicPlayActions.PAUSE:
                // Only a playing track is paused, so a repeated pause request changes nothing.
                if (playState == MusicPlayStates.PLAYING) {
                    mediaPlayer.pause();
                    playState = MusicPlayStates.PAUSED;
                    updateMediaSession();
                }
                break;
            case MusicPlayActions.RESUME:
                // STOPPED is the state left by swiping the notification away, so resume also works
                // from there.
                if (playState == MusicPlayStates.PAUSED ||
                        playState == MusicPlayStates.STOPPED) {
                    mediaPlayer.start();
                    playState = MusicPlayStates.PLAYING;
                    updateMediaSession();
                }
                break;
            case MusicPlayActions.SEEK:
                MusicSeekEvent seekEvent = (MusicSeekEvent) event;
                seekToPosition(seekEvent.getPosition());
                break;
            case MusicPlayActions.SKIP_TO_NEXT:
                // In shuffle mode this yields a random index; otherwise it is the current index
                // plus one, and skipTo wraps it into range.
                skipTo(getNextIndex(false));
                break;
            case MusicPlayActions.SKIP_TO_PREVIOUS:
                skipTo(getNextIndex(true));
                break;
            case MusicPlayActions.TOGGLE_SHUFFLE:
                // Toggling is ignored until a track has reached at least the prepared state.
                if (playState != MusicPlayStates.IDLE &&
                        playState != MusicPlayStates.PREPARE) {
                    playEvent.setShuffle(!playEvent.isShuffle());
                }
                break;
            case MusicPlayActions.CHANGE_REPEAT_MODE:
                if (playState != MusicPlayStates.IDLE &&
                        playState != MusicPlayStates.PREPARE) {
                    int repeat = playEvent.getRepeatMode();
                    // Repeat cycles off, one, all, off. Any other value is kept as it is.
                    switch (repeat) {
                        case MusicRepeatMode.REPEAT_NOT:
                            // The increments rely on the modes being consecutive integers in the
                            // order off, one, all.
                            repeat++;
                            break;
                        case MusicRepeatMode.REPEAT_ONE:
                            repeat++;
                            break;
                        case MusicRepeatMode.REPEAT_ALL:
                            repeat = MusicRepeatMode.REPEAT_NOT;
                            break;
                        default:
                    }
                    playEvent.setRepeatMode(repeat);
                }
                break;
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // An intent without an action is ignored; otherwise the action string selects the
            // handler below.
            if (TextUtils.isEmpty(action)) {
                return START_NOT_STICKY;
            }
            switch (action) {
                case "ACTION_CHECK_PLAYBACK":
                    // The flag keeps a second polling loop from starting while one is already
                    // rescheduling itself.
                    if (!progressPolling) {
                        handler.post(progressUpdater);
                    }
                    break;
                case "ACTION_LOAD_MUSIC_DATA":
                    // The media scan runs on a new thread so the main thread is not blocked;
                    // EventBus delivers MusicLoadedEvent to MAIN subscribers on the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<MusicInfo> library = new MusicLoader(getApplicationContext()).loadMusicList();
                            dataHolder.setData(new MusicLibrary(library, MusicLoader.createLibraryIndex(library)));
                            EventBus.getDefault().post(new MusicLoadedEvent());
                            // The restore is posted back to the main thread because playlist,
                            // playEvent and the player are otherwise only touched there.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The last played queue is restored only while the service has
                                    // none, so a screen created again keeps what is playing.
                                    final LastPlayedMusicData data = LastPlayedStore.getInstance().loadLastPlayedData();
                                    if (data != null && playlist == null) {
                                        // The saved position is used as an index into the saved
                                        // list, so it must lie between 0 and the list size minus
                                        // one.
                                        playEvent = new MusicPlayEvent(data.getmLastPlayedMusicInfoList(),
                                                data.getmLastPlayedMusicInfoList().get(data.getmLastPlayedMusicDataPosition()),
                                                data.isShuffle(),
                                                data.getRepeatMode());
                                        // Since playlist is null at this point, the comparison
                                        // cannot match, so the saved list becomes the queue.
                                        if (!playEvent.getMusicInfoForPlay().equals(playlist)) {
                                            playlist = playEvent.getMusicInfoForPlay();
                                            handler.post(playlistChangedNotifier);
                                        }
                                        // This makes the prepared listener pause right after
                                        // starting, so the restored track is loaded and shown but
                                        // makes no sound.
                                        resumeOnPrepared = true;
                                        requestAudioFocus();
                                        playSelected();
                                    }
                                }
                            });
                        }
                    }).start();
                    break;
                case "ACTION_CLOSE_NOTIFICATION":
                    // STOPPED is accepted by the resume action. With no activity running, the
                    // service stops through ACTION_STOP_SERVICE, so the last played data is still
                    // saved.
                    this.playState = MusicPlayStates.STOPPED;
                    if (MyApplication.getRunningActivityCount() == 0) {
                        startService(new Intent(getApplicationContext(), MusicService.class).setAction
                                ("ACTION_STOP_SERVICE"));
                    }
                    break;
                case "ACTION_LAUNCH_MAIN_ACTIVITY":
                    MainActivity.start(getApplicationContext());
                    break;
                case "ACTION_TOGGLE_PLAY_STATE":
                    // Only PLAYING and PAUSED flip; in any other state the player is left alone,
                    // but the session and notification are still refreshed.
                    if (playState == MusicPlayStates.PLAYING) {
                        mediaPlayer.pause();
                        playState = MusicPlayStates.PAUSED;
                    } else if (playState == MusicPlayStates.PAUSED) {
                        mediaPlayer.start();
                        playState = MusicPlayStates.PLAYING;
                    }
                    updateMediaSession();
                    break;
                case "ACTION_SKIP_TO_NEXT":
                    skipTo(getNextIndex(false));
                    break;
                case "ACTION_SKIP_TO_PREVIOUS":
                    skipTo(getNextIndex(true));
                    break;
                case "ACTION_STOP_SERVICE":
                    if (playEvent != null) {
                        // The argument order here (index, list, shuffle, repeat) must match how
                        // the restore in ACTION_LOAD_MUSIC_DATA reads the same fields back.
                        LastPlayedStore.getInstance().saveLastPlayedData(new LastPlayedMusicData(
                                playEvent.getSelectedIndex(),
                                playEvent.getMusicInfoForPlay(),
                                playEvent.isShuffle(),
                                playEvent.getRepeatMode()
                        ));
                    }
                    // Listeners get StopApplicationEvent before the service stops; stopping leads
                    // to onDestroy, which ends the process.
                    EventBus.getDefault().post(new StopApplicationEvent());
                    stopService(new Intent(getApplicationContext(), MusicService.class));
                    break;
                case "ACTION_HEAD_SET_EVENT":
                    // For ACTION_HEADSET_PLUG the "state" extra is 0 when unplugged and 1 when
                    // plugged. An unplug pauses a playing track, and a plug resumes only a paused
                    // one.
                    int headsetState = intent.getIntExtra("state", -1);
                    // Only when the intent carries a headset state
                    if (headsetState != -1) {
                        if (playState == MusicPlayStates.PLAYING) {
                            if (headsetState == 0) {
                                mediaPlayer.pause();
                                playState = MusicPlayStates.PAUSED;
                            }
                        } else if (playState == MusicPlayStates.PAUSED) {
                            if (headsetState == 1) {
                                mediaPlayer.start();
                                playState = MusicPlayStates.PLAYING;
                            }
                        }
                    }

                    break;
                case "ACTION_PHONE_INCOMING_EVENT":
                    int incomingState = intent.getIntExtra("state", -1);
                    // Only when the intent carries a phone state
                    if (incomingState != -1) {
                        // A ringing call pauses playback, and idle resumes a paused track.
                        if (playState == MusicPlayStates.PLAYING) {
                            if (incomingState == TelephonyManager.CALL_STATE_RINGING) {
                                mediaPlayer.pause();
                                playState = MusicPlayStates.PAUSED;
                            }
                        } else if (playState == MusicPlayStates.PAUSED) {
                            if (incomingState == TelephonyManager.CALL_STATE_IDLE) {
                                mediaPlayer.start();
                                playState = MusicPlayStates.PLAYING;
                            }
                        }
                    }
                    break;
            }
        }
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    /**
     * Notifier for CurrentPlayList Changed Runnable
     */
    private Runnable playlistChangedNotifier = new Runnable() {
        @Override
        public void run() {
            // playlist is read when the runnable runs, not when it is posted, so the event carries
            // the queue current at that moment.
            EventBus.getDefault().post(new CurrentPlaylistChangedEvent(playlist));
        }
    };

    /**
     * AudioFocusListener Implementation
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // All three kinds of focus loss are handled the same way: a playing track pauses.
                // Ducking is not used.
                case AudioManager.AUDIOFOCUS_LOSS: {
                    if (playState == MusicPlayStates.PLAYING) {
                        mediaPlayer.pause();
                        playState = MusicPlayStates.PAUSED;
                        updateMediaSession();
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                    if (playState == MusicPlayStates.PLAYING) {
                        mediaPlayer.pause();
                        playState = MusicPlayStates.PAUSED;
                        updateMediaSession();
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                    if (playState == MusicPlayStates.PLAYING) {
                        mediaPlayer.pause();
                        playState = MusicPlayStates.PAUSED;
                        updateMediaSession();
                    }
                    break;
                }
                case AudioManager.AUDIOFOCUS_GAIN: {
                    // Regaining focus resumes any paused track, including one the user paused
                    // before the loss.
                    if (playState == MusicPlayStates.PAUSED) {
                        mediaPlayer.start();
                        playState = MusicPlayStates.PLAYING;
                        updateMediaSession();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Sets OnPrepared Listener
     * After the MediaPlayer prepared, starts playback, or pauses right away when restoring the last played track.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // PREPARED holds only until the next line; outside code on the main thread never sees
            // it, because both assignments happen in this one callback.
            playState = MusicPlayStates.PREPARED;
            mediaPlayer.start();
            playState = MusicPlayStates.PLAYING;
            if (resumeOnPrepared) {
                mediaPlayer.pause();
                playState = MusicPlayStates.PAUSED;
                resumeOnPrepared = false;
            }
            // Refreshes the metadata, the session state and, through the album art callback, the
            // foreground notification.
            updateMediaSession();
            // Starts polling so the UI receives the new track's position. A loop still queued for
            // the previous track is dropped first, so the loops do not add up.
            handler.removeCallbacks(progressUpdater);
            handler.post(progressUpdater);
        }
    };

    /**
     * Posts the current playback state every 300 ms while an activity is running.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (playlist == null) {
                progressPolling = false;
                return;
            }

            if (playEvent == null) {
                progressPolling = false;
                return;
            }

            // The selected index must be valid for the current playlist, because it is read on
            // every tick.
            MusicInfo info = playlist.get(playEvent.getSelectedIndex());
            // The state is posted once even when idle or preparing, and only then does the loop
            // stop, so the UI always receives at least one update.
            EventBus.getDefault().post(new PlaybackEvent(
                    mediaPlayer.getCurrentPosition(),
                    playState,
                    info,
                    playlist,
                    playEvent.isShuffle(),
                    playEvent.getRepeatMode()));
            if (playState == MusicPlayStates.IDLE ||
                    playState == MusicPlayStates.PREPARE) {
                progressPolling = false;
                return;
            }
            // The loop reschedules itself only while an activity is running, about three times a
            // second. Otherwise it stops, and ACTION_CHECK_PLAYBACK or the next prepared track
            // starts it again.
            if (MyApplication.getRunningActivityCount() > 0) {
                progressPolling = true;
                handler.postDelayed(this, 300);
            } else {
                progressPolling = false;
            }
        }
    };


    /**
     * Sets OnSeekComplete Listener
     * Nothing needs to be done after a seek.
     */
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
        }
    };

    /**
     * Sets OnCompletion Listener
     * After track finished, starts next track automatically.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // COMPLETED must be set before advanceTo, which uses it to decide that the finished
            // player needs pause and reset before the next track.
            playState = MusicPlayStates.COMPLETED;
            advanceTo(getNextIndex(false));
        }
    };

    /**
     * Returns the index of the next track to play.
     * In shuffle mode a random index other than the current one is chosen,
     * otherwise the current index is decremented or incremented.
     *
     * @param isPrevious after getting index about this value, determined decrement or increment
     * @return int index
     */
    private int getNextIndex(boolean isPrevious) {
        // In shuffle mode isPrevious has no effect. Without shuffle the result can fall outside
        // the list, for example -1 or the list size, and callers handle that: skipTo wraps it and
        // advanceTo checks the repeat mode.
        int index = playEvent.getSelectedIndex();
        if (playEvent.isShuffle()) {
            int max = playlist.size() - 1;
            // nextInt(size) gives 0 to size-1; an empty playlist makes the bound 0, and nextInt
            // then throws IllegalArgumentException.
            int random = new Random().nextInt(max + 1);
            // A draw equal to the current index is redrawn by recursion, but only if there are at
            // least two tracks. For example, with 5 tracks and index 2, a draw of 2 draws again;
            // with one track, 0 is returned.
            if (random == index && max > 0) {
                index = getNextIndex(isPrevious);
            } else {
                index = random;
            }
        } else {
            if (isPrevious) {
                index--;
            } else {
                index++;
            }
        }
        return index;
    }


    /**
     * Creates Audio Attributes For Api 26 or upper
     *
     * @return attributes for music playback
     */
    @TargetApi(Build.VERSION_CODES.O)
    private AudioAttributes createAudioAttributes() {
        // The same attributes describe the player (API 26 and up) and the focus request, so both
        // present the stream as music.
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
    }

    /**
     * Prepares MediaPlayer for the track.
     *
     * @param index The index of Playlist to prepare
     */
    private void prepareTrack(int index) {
        try {
            MusicInfo info = playlist.get(index);
            // The play is recorded and PlayListChangedEvent is posted before the file is opened,
            // so this happens even when opening fails.
            playbackTracker.recordPlay(info);
            EventBus.getDefault().post(new PlayListChangedEvent());
            // setDataSource only works on an idle player, which callers ensure by calling reset
            // first; the service's fresh player is also idle.
            mediaPlayer.setDataSource(getApplicationContext(), info.getMusicUri());
        } catch (IOException e) {
            e.printStackTrace();
            // A file that can't be opened leaves the player idle (-1), with nothing to prepare, and
            // a restore's pause on prepared is not carried over to the next track.
            playState = MusicPlayStates.IDLE;
            resumeOnPrepared = false;
            return;
        }
        // PREPARE blocks seeks, shuffle and repeat changes until the prepared listener runs.
        playState = MusicPlayStates.PREPARE;
        mediaPlayer.prepareAsync();
    }

    /**
     * Starts the service to load the music data.
     *
     * @param context context used to start the service
     */
    public static void startMusicDataLoad(Context context) {
        // The action string must match the case in onStartCommand that loads the library and
        // restores the last queue.
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction("ACTION_LOAD_MUSIC_DATA");
        context.startService(intent);
    }


    /**
     * Updates the foreground notification for the current playback state
     */
    private void updateForeground(final MusicInfo info, final Bitmap bitmap) {
        // The service's hash code is the notification ID, and removeNotification cancels the same
        // ID, so both act on one notification.
        final int notificationID = hashCode();
        if (playState == MusicPlayStates.PLAYING) {
            startForeground(notificationID, buildNotification(info, bitmap));
        } else if (playState == MusicPlayStates.PAUSED) {
            startForeground(notificationID, buildNotification(info, bitmap));
            stopForeground(false);
        } else {
            // Any state other than playing or paused removes the notification entirely.
            removeNotification();
        }
    }

    private Notification buildNotification(MusicInfo info, Bitmap bitmap) {
        String album = info.getAlbum();
        String artist = info.getArtist();
        boolean isPlaying = playState == MusicPlayStates.PLAYING;

        // For example, artist "A" with album "B" gives "A - B"; an empty album gives just "A".
        String desc = TextUtils.isEmpty(album) ? artist : artist + " - " + album;
        int playPauseIcon = isPlaying ? R.drawable.ic_pause_white : R.drawable.ic_play_arrow_white;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(bitmap)
                .setContentIntent(createActionPendingIntent("ACTION_LAUNCH_MAIN_ACTIVITY"))
                .setContentTitle(info.getTitle())
                .setContentText(desc)
                .setDeleteIntent(createActionPendingIntent("ACTION_CLOSE_NOTIFICATION"))
                .setWhen(0L)
                .addAction(R.drawable.ic_skip_previous_white, "", createActionPendingIntent("ACTION_SKIP_TO_PREVIOUS"))
                .addAction(playPauseIcon, "", createActionPendingIntent("ACTION_TOGGLE_PLAY_STATE"))
                .addAction(R.drawable.ic_skip_next_white, "", createActionPendingIntent("ACTION_SKIP_TO_NEXT"))
                .addAction(R.drawable.ic_close_white, "", createActionPendingIntent("ACTION_STOP_SERVICE"));
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setStyle(new MediaStyle()
                .setMediaSession(mediaSession.getSessionToken())
                .setShowActionsInCompactView(0, 1, 2, 3));

        return builder.build();
    }

    /**
     * After the MediaSessionCompat created, creates MediaMetaDataCompat object to assign MediaSessionCompat
     */
    private void updateMediaSession() {
        // playEvent and playlist must both be set, and the index must be in range, before this is
        // called.
        final int index = playEvent.getSelectedIndex();
        final MusicInfo musicInfo = playlist.get(index);

        loadAlbumArt(musicInfo, new ImageCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicInfo.getArtist())
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, musicInfo.getArtist())
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicInfo.getAlbum())
                        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicInfo.getTitle())
                        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicInfo.getDuration())
                        .putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, index + 1)
                        .putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, playlist.size())
                        .putString(MediaMetadataCompat.METADATA_KEY_GENRE, "Genre")
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                        .build());

                // Every state other than PLAYING, including completed or preparing, is reported to
                // the session as paused.
                int state = playState == MusicPlayStates.PLAYING ?
                        PlaybackStateCompat.STATE_PLAYING :
                        PlaybackStateCompat.STATE_PAUSED;

                // The position is read when the album art callback runs, and 1 is the normal
                // playback speed.
                mediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                        .setState(
                                state,
                                mediaPlayer.getCurrentPosition(),
                                1)
                        .setActions(PlaybackStateCompat.ACTION_PLAY |
                                PlaybackStateCompat.ACTION_PAUSE |
                                PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
                                PlaybackStateCompat.ACTION_PLAY_PAUSE)
                        .build());

                // The notification is updated inside the callback so it shows the loaded album
                // art; when that happens depends on the image loader.
                updateForeground(musicInfo, bitmap);

            }
        });
    }

    private void requestAudioFocus() {
        // Below API 26 focus is requested per stream; from API 26 an AudioFocusRequest carries the
        // listener and the music attributes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } else {
            audioManager.requestAudioFocus(new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .setAudioAttributes(createAudioAttributes())
                    .build());
        }
    }

    /**
     * Handling Auto-Play
     * Repeat modes: 0 off, 1 repeat the current track, 2 repeat the whole playlist.
     *
     * @param index index of the next track
     */
    private void advanceTo(int index) {
        // if repeat is off and the last track finished, stop playing music
        if (index > playlist.size() - 1 && playEvent.getRepeatMode() == MusicRepeatMode.REPEAT_NOT) {
            return;
        }

        // if the whole playlist repeats and the last track finished, play track 0.
        if (index > playlist.size() - 1 && playEvent.getRepeatMode() == MusicRepeatMode.REPEAT_ALL) {
            index = 0;
        }

        // if the current track repeats, play it again
        if (playEvent.getRepeatMode() == MusicRepeatMode.REPEAT_ONE) {
            // A completed MediaPlayer restarts from the beginning on start(), so the same track
            // plays again and the given index is not used.
            mediaPlayer.start();
            playState = MusicPlayStates.PLAYING;
        } else {
            if (playState == MusicPlayStates.COMPLETED) {
                // pause and reset return the finished player to idle so prepareTrack can set the
                // next data source.
                mediaPlayer.pause();
                mediaPlayer.reset();
            }
            playEvent.setSelectedIndex(index);
            prepareTrack(index);
        }

    }

    private void playSelected() {
        // if previous state is Preparing, Prepared, Playing, Paused, Completed or notification closed,
        // stop MediaPlayer.
        if (playState == MusicPlayStates.PREPARE ||
                playState == MusicPlayStates.PREPARED ||
                playState == MusicPlayStates.PLAYING ||
                playState == MusicPlayStates.PAUSED ||
                playState == MusicPlayStates.COMPLETED ||
                playState == MusicPlayStates.STOPPED) {
            // stop and reset bring every non-idle player back to idle before the new data source
            // is set; in IDLE nothing needs resetting.
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        prepareTrack(playEvent.getSelectedIndex());
    }


    private void skipTo(int index) {
        // Out-of-range indexes wrap. For example, with 4 tracks, -1 becomes 3 and 4 becomes 0, so
        // skipping never stops at either end.
        int max = playlist.size() - 1;
        if (index < 0) {
            index = max;
        }
        if (index > max) {
            index = 0;
        }
        // The player is reset whatever its state, and the next track is prepared even if the
        // current one was paused.
        mediaPlayer.pause();
        mediaPlayer.reset();
        playEvent.setSelectedIndex(index);
        prepareTrack(index);
    }

    private void seekToPosition(int position) {
        // Seeking is ignored until a track is prepared; the position is in milliseconds as
        // MediaPlayer.seekTo expects.
        if (playState == MusicPlayStates.IDLE ||
                playState == MusicPlayStates.PREPARE) {
            return;
        }

        // A playing track is paused around the seek and started again afterward; a paused one
        // stays paused at the new position.
        if (playState == MusicPlayStates.PLAYING) {
            mediaPlayer.pause();
        }
        mediaPlayer.seekTo(position);
        if (playState == MusicPlayStates.PLAYING) {
            mediaPlayer.start();
        }
    }


    private final PendingIntent createActionPendingIntent(String action) {
        Intent intent = new Intent(action);
        // The explicit component sends the intent to this service's onStartCommand. All pending
        // intents share request code 0, but their actions differ, so the system treats them as
        // separate intents.
        intent.setComponent(new ComponentName(this, MusicService.class));
        return PendingIntent.getService(this, 0, intent, 0);
    }


    /**
     * Cancel the notification
     */
    private void removeNotification() {
        // Leaves the foreground state and removes the notification, then cancels the same ID again
        // through the manager.
        stopForeground(true);
        notificationManager.cancel(hashCode());
    }

    /**
     * @param info     a variable to use Album URI
     * @param callback callback of loaded Bitmap
     */
    public void loadAlbumArt(MusicInfo info, ImageCallback callback) {
        // The callback runs whenever the loader delivers the bitmap; updateMediaSession does all
        // its session and notification work there.
        bitmapLoader.loadBitmap(info.getAlbumUri(), callback);
    }

}
