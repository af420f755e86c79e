/*
 * A bottom-sheet player view that only displays playback state and turns taps into EventBus action
 * events; it never plays audio itself. Its owner pushes state in through updatePlayback and
 * onPlaylistChanged, which repaint the icons, texts, seek bar and the current-queue list held by a
 * TracksAdapter. Buttons, track rows and seek-bar releases post events such as MusicPlayEvent or
 * MusicSeekEvent. The fields playState, playbackEvent and playlist keep the latest pushed state so
 * the click handlers can act on it. An optional PlayerCallback receives the album-art color, track
 * text, art URI and header taps.
 */
package com.callazo.androidmusicplayer.utils.views;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.main.track.TracksAdapter;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageSizeListener;
import com.callazo.androidmusicplayer.utils.music.events.CurrentPlaylistChangedEvent;
import com.callazo.androidmusicplayer.utils.music.events.PlaybackEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicChangeRepeatModeEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPauseEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPlayEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicResumeEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicSeekEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicSkipToNextEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicSkipToPreviousEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicToggleShuffleEvent;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayStates;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayerView extends LinearLayout {

    @BindView(R.id.bottomSheetBigAlbumArtIv)
    ImageView mBottomSheetBigAlbumArtImageView;

    @BindView(R.id.bottomSheetHeaderAlbumArtIv)
    ImageView mBottomSheetHeaderAlbumArtImageView;

    @BindView(R.id.bottomSheetHeaderCurrentPlayingQueueIv)
    ImageView mBottomSheetHeaderCurrentPlayingQueueImageView;

    @BindView(R.id.bottomSheetHeaderPlayToggleIv)
    ImageView mBottomSheetHeaderPlayToggleImageView;

    @BindView(R.id.bottomSheetTrackNameTv)
    TextView mBottomSheetTrackTitleTextView;

    @BindView(R.id.bottomSheetArtistNameTv)
    TextView mBottomSheetTrackArtistTextView;

    @BindView(R.id.bottomSheetPlayToggleIv)
    ImageView mBottomSheetPlayToggleImageView;

    @BindView(R.id.bottomSheetSkipPreviousIv)
    ImageView mBottomSheetSkipToPreviousImageView;

    @BindView(R.id.bottomSheetSkipNextIv)
    ImageView mBottomSheetSkipToNextImageView;

    @BindView(R.id.bottomSheetSb)
    SeekBar mBottomSheetSeekBar;

    @BindView(R.id.bottomSheetCurrentPositionTv)
    TextView mBottomSheetCurrentPositionTextView;

    @BindView(R.id.bottomSheetDurationTv)
    TextView mBottomSheetDurationTextView;

    @BindView(R.id.bottomSheetCenter)
    RelativeLayout mBottomSheetCenter;

    @BindView(R.id.bottomSheetCurrentPlaylistRv)
    RecyclerView mCurrentPlayListRecyclerView;

    @BindView(R.id.bottomSheetShuffleToggleIv)
    ImageView mBottomSheetShuffleToggleImageView;

    @BindView(R.id.bottomSheetRepeatIv)
    ImageView mBottomSheetRepeatImageView;

    private ImageLoader imageLoader;
    private TracksAdapter adapter;
    private List<MusicInfo> playlist;

    /**
     * Id of the track currently shown; -1 means none yet, so the first updatePlayback counts as a
     * track change unless its event also carries -1.
     */
    private long lastMusicId = -1;

    /**
     * Starts as IDLE, so play-toggle taps post nothing until updatePlayback has delivered a real
     * state.
     */
    @MusicPlayStates
    private int playState = MusicPlayStates.IDLE;
    /**
     * The formatter below writes into this builder, so formatTime must empty it before each use.
     */
    private StringBuilder formatBuilder;
    private Formatter formatter;

    /**
     * Latest event from updatePlayback; it stays null until the first call, and track clicks and
     * getPlaybackEvent read it.
     */
    private PlaybackEvent playbackEvent;

    /**
     * May be null; every use below checks for null first.
     */
    private PlayerCallback callback;

    public MusicPlayerView(Context context) {
        this(context, null);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so init runs exactly once per instance whichever
     * constructor the inflater picks.
     */
    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Splits milliseconds into h:mm:ss, or mm:ss when under an hour, dropping partial seconds;
     * e.g. 3725000 gives 3725 s, which is 1 h, 62 % 60 = 2 min and 5 s, so "1:02:05", while 95000
     * gives "01:35".
     */
    private String formatTime(int timeMs) {

        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Formatter appends to the shared builder, so without this reset a second call would
        // return both results joined, e.g. "01:3501:36".
        formatBuilder.setLength(0);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private void init() {

        // Inflating into this view must come before setupViews, because binding searches the
        // children this call adds.
        inflate(getContext(), R.layout.layout_music_player, this);

        this.imageLoader = new BitmapImageLoader(getContext());

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        setupViews();
    }

    private void setupViews() {

        // Fills every @BindView field and wires the @OnClick methods through
        // MusicPlayerView_ViewBinding; the view fields are null until this returns.
        ButterKnife.bind(this);

        // playlist has not been set yet here, so the adapter gets its tracks later through
        // setTracks in onPlaylistChanged or updatePlayback.
        this.adapter = new TracksAdapter(playlist, trackClickListener);

        mCurrentPlayListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCurrentPlayListRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        mCurrentPlayListRecyclerView.setAdapter(adapter);

        mBottomSheetSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Between 0.2 and 0.85 the header icons keep their last visibility, so the swap does not
     * flicker back and forth around a single threshold; e.g. at 0.5 nothing changes.
     */
    public void updateHeaderAlpha(float alpha) {
        mBottomSheetBigAlbumArtImageView.setAlpha(alpha);

        if (alpha > 0.85) {
            mBottomSheetHeaderCurrentPlayingQueueImageView.setVisibility(View.VISIBLE);
            mBottomSheetHeaderPlayToggleImageView.setVisibility(View.GONE);
        }

        if (alpha < 0.2) {
            mBottomSheetHeaderPlayToggleImageView.setVisibility(View.VISIBLE);
            mBottomSheetHeaderCurrentPlayingQueueImageView.setVisibility(View.GONE);
        }
    }

    /**
     * The next updatePlayback replaces this list with the player's current list.
     */
    public void onPlaylistChanged(CurrentPlaylistChangedEvent event) {
        playlist = event.getChangedPlaylist();
        adapter.setTracks(playlist);
    }

    public void updatePlayback(PlaybackEvent playbackEvent) {
        this.playbackEvent = playbackEvent;
        playState = playbackEvent.getCurrentPlayState();
        // Must be compared before lastMusicId is overwritten on the next line, or every event
        // would look unchanged.
        boolean isMusicChanged = lastMusicId != playbackEvent.getMusicId();
        lastMusicId = playbackEvent.getMusicId();

        if (playbackEvent.isShuffle()) {
            mBottomSheetShuffleToggleImageView.setImageResource(R.drawable.ic_shuffle_activated);
        } else {
            mBottomSheetShuffleToggleImageView.setImageResource(R.drawable.ic_shuffle_inactivated);
        }

        // Only the three repeat modes change the icon. Any other value leaves the previous icon in
        // place.
        switch (playbackEvent.getRepeatMode()) {
            case MusicRepeatMode.REPEAT_NOT:
                mBottomSheetRepeatImageView.setImageResource(R.drawable.ic_repeat_disable);
                break;
            case MusicRepeatMode.REPEAT_ONE:
                mBottomSheetRepeatImageView.setImageResource(R.drawable.ic_repeat_one);
                break;
            case MusicRepeatMode.REPEAT_ALL:
                mBottomSheetRepeatImageView.setImageResource(R.drawable.ic_repeat_all);
                break;
        }

        // Art, title, artist and duration are repainted only when the track id changes, so
        // repeated events for the same track update only state, position and icons.
        if (isMusicChanged) {
            // The palette result arrives through the listener; only its background color is passed
            // on to the callback.
            imageLoader.loadWithPalette(mBottomSheetBigAlbumArtImageView, playbackEvent.getAlbumArtUri(), new ImageSizeListener() {
                @Override
                public void onColorsReady(int backgroundColor, int textColor) {
                    if (callback != null) {
                        callback.onAlbumArtColor(backgroundColor);
                    }
                }
            });
            imageLoader.load(mBottomSheetHeaderAlbumArtImageView, playbackEvent.getAlbumArtUri());
            mBottomSheetTrackTitleTextView.setText(playbackEvent.getTrackName());
            mBottomSheetTrackArtistTextView.setText(playbackEvent.getArtistName());
            // The seek bar's range is the track duration, so the positions given to setProgress
            // and read back on seek use the same units.
            mBottomSheetSeekBar.setMax(playbackEvent.getTotalDuration());
            mBottomSheetDurationTextView.setText(formatTime(playbackEvent.getTotalDuration()));

            if (callback != null) {
                // The owner receives a single "title / artist" string, e.g. "Song / Band".
                callback.onTrackInfo(playbackEvent.getTrackName() + " / " + playbackEvent.getArtistName());
                callback.onAlbumArtUri(playbackEvent.getAlbumArtUri());
            }
        }

        // Playing shows pause icons. It is also the one state in which a toggle click posts a
        // pause.
        if (playbackEvent.getCurrentPlayState() == MusicPlayStates.PLAYING) {
            mBottomSheetHeaderPlayToggleImageView.setImageResource(R.drawable.ic_pause);
            mBottomSheetPlayToggleImageView.setImageResource(R.drawable.ic_pause_circle_filled);
        } else {
            mBottomSheetHeaderPlayToggleImageView.setImageResource(R.drawable.ic_play_arrow);
            mBottomSheetPlayToggleImageView.setImageResource(R.drawable.ic_play_circle_filled);
        }

        // Position is applied on every event, so the seek bar follows playback as long as the
        // owner keeps sending events.
        mBottomSheetSeekBar.setProgress(playbackEvent.getCurrentPosition());
        mBottomSheetCurrentPositionTextView.setText(formatTime(playbackEvent.getCurrentPosition()));

        // The adapter's list, which track clicks play within, follows the player's list on each
        // event, not only on playlist-change events.
        playlist = playbackEvent.getCurrentPlayingMusicList();
        adapter.setTracks(playlist);
        // Lets the adapter mark which row is playing and in what state.
        adapter.setPlayingTrack(playbackEvent.getMusicId(), playbackEvent.getCurrentPlayState());
    }

    /**
     * Returns null until the first updatePlayback call.
     */
    public PlaybackEvent getPlaybackEvent() {
        return playbackEvent;
    }

    /**
     * Any visibility other than GONE, including INVISIBLE, switches the queue list to GONE.
     */
    @OnClick(R.id.bottomSheetHeaderCurrentPlayingQueueIv)
    protected void onBottomSheetCurrentPlayingQueueClick(View view) {
        if (mCurrentPlayListRecyclerView.getVisibility() == View.GONE) {
            mCurrentPlayListRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mCurrentPlayListRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping anywhere on the header only informs the callback; without one the tap is ignored.
     */
    @OnClick(R.id.bottomSheetHeader)
    protected void onBottomSheetHeaderClick(View view) {
        if (callback != null) {
            callback.onHeaderClicked();
        }
    }

    @OnClick({R.id.bottomSheetHeaderPlayToggleIv, R.id.bottomSheetPlayToggleIv})
    protected void onBottomSheetPlayToggleClick(View view) {
        // playState comes from the latest updatePlayback call. Before any event arrives, it is
        // IDLE, and states other than PLAYING, PAUSED and STOPPED post nothing, so the click does
        // nothing.
        if (playState == MusicPlayStates.PLAYING) {
            EventBus.getDefault().post(new MusicPauseEvent());
        } else if (playState == MusicPlayStates.PAUSED || playState == MusicPlayStates.STOPPED) {
            EventBus.getDefault().post(new MusicResumeEvent());
        }
    }

    /**
     * The repeat icon is not changed here; it changes only when updatePlayback receives an event
     * with the new mode.
     */
    @OnClick(R.id.bottomSheetRepeatIv)
    protected void onBottomSheetRepeatClick(View view) {
        EventBus.getDefault().post(new MusicChangeRepeatModeEvent());
    }

    /**
     * Like repeat, the shuffle icon waits for the next PlaybackEvent rather than flipping on the
     * tap.
     */
    @OnClick(R.id.bottomSheetShuffleToggleIv)
    protected void onBottomSheetShuffleClick(View view) {
        EventBus.getDefault().post(new MusicToggleShuffleEvent());
    }

    @OnClick(R.id.bottomSheetSkipNextIv)
    protected void onBottomSheetSkipToNextClick(View view) {
        EventBus.getDefault().post(new MusicSkipToNextEvent());
    }

    @OnClick(R.id.bottomSheetSkipPreviousIv)
    protected void onBottomSheetSkipToPreviousClick(View view) {
        EventBus.getDefault().post(new MusicSkipToPreviousEvent());
    }

    /**
     * Starts playback of the tapped track, which is read from the row's view tag, within the
     * playlist the list shows, last set by onPlaylistChanged or updatePlayback.
     */
    private View.OnClickListener trackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The cast requires each row view's tag to be a MusicInfo; any other tag throws
            // ClassCastException.
            MusicInfo track = (MusicInfo) view.getTag();

            boolean isShuffle = false;
            int repeatMode = MusicRepeatMode.REPEAT_NOT;

            // With no playback event yet, shuffle and repeat are off.
            if (playbackEvent != null) {
                //Keep the current shuffle and repeat settings
                isShuffle = playbackEvent.isShuffle();
                repeatMode = playbackEvent.getRepeatMode();
            }

            // Playback starts inside the whole list shown, at the tapped track; the cast requires
            // that list to be an ArrayList at runtime.
            EventBus.getDefault().post(
                    new MusicPlayEvent(
                            (ArrayList<MusicInfo>) playlist,
                            track,
                            isShuffle,
                            repeatMode
                    )
            );
        }
    };

    /**
     * Only releasing the thumb posts a seek, so one drag produces one MusicSeekEvent instead of
     * one per progress change.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Progress is in the units set by setMax in updatePlayback, which is the track
            // duration.
            int progress = seekBar.getProgress();

            EventBus.getDefault().post(new MusicSeekEvent(progress));
        }
    };

    /**
     * Notifications for the owner: onAlbumArtColor when the palette of a new track's art is ready,
     * onTrackInfo and onAlbumArtUri when the track changes, and onHeaderClicked on a header tap.
     */
    public interface PlayerCallback {

        void onAlbumArtColor(int color);

        void onTrackInfo(String trackInfo);

        void onAlbumArtUri(Uri albumArtUri);

        void onHeaderClicked();
    }

    /**
     * Passing null stops all callback notifications, since each call site checks for null.
     */
    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }
}
