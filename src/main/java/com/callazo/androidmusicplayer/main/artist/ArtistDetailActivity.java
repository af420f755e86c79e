/*
 * Shows one artist's page: a collapsing header with artwork, the artist's track list, a play/pause
 * button for the whole list and a bottom-sheet mini player. onCreate reads the Artist from the
 * intent extra "data", and setupViews then wires the header colours, track list, player callback
 * and sheet. Playback events arrive through EventBus on the main thread. onPlaybackEvent forwards
 * each one to MusicPlayerView and sets isArtistPlaying when the playing list equals this artist's
 * list. That flag decides what the button posts and whether player artwork and colours replace the
 * header.
 */
package com.callazo.androidmusicplayer.main.artist;

import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.main.track.TracksAdapter;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageSizeListener;
import com.callazo.androidmusicplayer.utils.base.BaseActivity;
import com.callazo.androidmusicplayer.utils.music.events.CurrentPlaylistChangedEvent;
import com.callazo.androidmusicplayer.utils.music.events.PlaybackEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPauseEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPlayEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicResumeEvent;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayStates;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;
import com.callazo.androidmusicplayer.utils.music.models.Artist;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.views.MusicPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArtistDetailActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.artistIv)
    ImageView mArtistAlbumArtImageView;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.artistTrackRv)
    RecyclerView mArtistTrackRecyclerView;
    @BindView(R.id.playStateToggleFab)
    FloatingActionButton mCurrentArtistTrackPlayStateToggleFloatingActionButton;

    @BindView(R.id.bottomSheet)
    LinearLayout mBottomSheet;
    @BindView(R.id.musicPlayerView)
    MusicPlayerView mMusicPlayerView;
    @BindView(R.id.shadow)
    View mShadowView;

    /**
     * Set in onCreate before setupViews runs; every later use assumes it is non-null.
     */
    private Artist artist;

    private ImageLoader artworkLoader;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;

    private TracksAdapter tracksAdapter;

    /**
     * Changed only in onPlaybackEvent, so it stays false until the first playback event arrives.
     */
    private boolean isArtistPlaying = false;

    /**
     * Receives updates from the mini player. Track info is ignored here; artwork and colour
     * updates are gated on isArtistPlaying.
     */
    private MusicPlayerView.PlayerCallback playerCallback = new MusicPlayerView.PlayerCallback() {
        @Override
        public void onHeaderClicked() {
            // Only the collapsed state expands; any other state, including dragging or settling,
            // collapses.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onTrackInfo(String trackInfo) {

        }

        @Override
        public void onAlbumArtColor(int color) {

            // Recolouring only while this artist's list plays keeps another list's palette from
            // overwriting this page's header.
            if (isArtistPlaying) {
                mToolbarLayout.setContentScrimColor(color);
                getWindow().setStatusBarColor(color);
                getWindow().setNavigationBarColor(color);
            }

        }

        @Override
        public void onAlbumArtUri(Uri uri) {
            // Same gate as the colour: the header shows the playing track's art only when that
            // track belongs to this artist's list.
            if (isArtistPlaying) {
                artworkLoader.load(mArtistAlbumArtImageView, uri);
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_artist_detail;
    }

    @Override
    public void onBackPressed() {
        // With the sheet expanded, the first back press only collapses it; the next one leaves the
        // activity.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.headerBackIv)
    protected void onHeaderBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is missing or not an Artist, this leaves null or throws a
        // ClassCastException, and setupViews then fails at its first use of artist.
        this.artist = (Artist) getIntent().getSerializableExtra("data");
        this.artworkLoader = new BitmapImageLoader(getApplicationContext());

        setupViews();
    }

    private void setupViews() {
        setSupportActionBar(mToolbar);

        mToolbarLayout.setTitle(artist.getArtistName());

        // bottomSheetCallback is declared further down but is an instance field, so it is already
        // initialised when setupViews runs.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

        // The starting header colours come from the artist's own artwork palette; onAlbumArtColor
        // may later replace them while this artist plays.
        artworkLoader.loadWithPalette(mArtistAlbumArtImageView, artist.getAlbumArtUri(), new ImageSizeListener() {
            @Override
            public void onColorsReady(int primaryColor, int textColor) {
                mToolbarLayout.setContentScrimColor(primaryColor);
                getWindow().setStatusBarColor(primaryColor);
                getWindow().setNavigationBarColor(primaryColor);
            }
        });

        tracksAdapter = new TracksAdapter(artist.getMusicInfoArrayList(), trackClickListener);
        mArtistTrackRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mArtistTrackRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mArtistTrackRecyclerView.setAdapter(tracksAdapter);

        mMusicPlayerView.setCallback(playerCallback);

        // The first visibility comes from whatever playback event the player view already holds;
        // null means nothing has played, so the sheet is hidden.
        updateBottomSheetVisibility();
    }

    private void updateBottomSheetVisibility() {
        if (mMusicPlayerView.getPlaybackEvent() == null) {
            hideBottomSheet();
        } else {
            showBottomSheet();
        }
    }

    private void showBottomSheet() {
        // The checks compare against a single state, so a sheet in INVISIBLE is neither shown nor
        // hidden by these methods. The shadow always follows the sheet.
        if (mBottomSheet.getVisibility() == View.GONE) {
            mBottomSheet.setVisibility(View.VISIBLE);
            mShadowView.setVisibility(View.VISIBLE);
        }
    }

    private void hideBottomSheet() {
        if (mBottomSheet.getVisibility() == View.VISIBLE) {
            mBottomSheet.setVisibility(View.GONE);
            mShadowView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaybackEvent(PlaybackEvent playbackEvent) {
        // The player view is updated first because updateBottomSheetVisibility at the end reads
        // its playback event.
        mMusicPlayerView.updatePlayback(playbackEvent);

        // List.equals compares element by element in order, so the same tracks in the same order
        // match, while a subset or a reordered list does not.
        if (artist.getMusicInfoArrayList().equals(playbackEvent.getCurrentPlayingMusicList())) {
            isArtistPlaying = true;
            if (playbackEvent.getCurrentPlayState() == MusicPlayStates.PLAYING) {
                mCurrentArtistTrackPlayStateToggleFloatingActionButton.setImageResource(R.drawable.ic_pause_white);
            } else {
                mCurrentArtistTrackPlayStateToggleFloatingActionButton.setImageResource(R.drawable.ic_play_arrow_white);
            }
        } else {
            isArtistPlaying = false;
            // Another list plays, so a tap would start this artist's list.
            mCurrentArtistTrackPlayStateToggleFloatingActionButton.setImageResource(R.drawable.ic_play_arrow_white);
        }

        // Every event reaches the track adapter whichever list is playing; how it marks the row is
        // up to TracksAdapter.
        tracksAdapter.setPlayingTrack(playbackEvent.getMusicId(), playbackEvent.getCurrentPlayState());
        updateBottomSheetVisibility();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentPlaylistChangedEvent(CurrentPlaylistChangedEvent event) {
        mMusicPlayerView.onPlaylistChanged(event);
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View view, int newState) {
            // ignore
        }

        @Override
        public void onSlide(View view, float slideOffset) {
            // slideOffset is 0 when collapsed and 1 when expanded, so the header's alpha follows
            // the drag between those two states.
            mMusicPlayerView.updateHeaderAlpha(slideOffset);
        }
    };

    @OnClick(R.id.playStateToggleFab)
    protected void onPlayStateToggleFloatingActionButtonClick(View view) {
        // isArtistPlaying is set only after updatePlayback has received an event, so
        // getPlaybackEvent is expected to be non-null here.
        if (isArtistPlaying) {
            int playState = mMusicPlayerView.getPlaybackEvent().getCurrentPlayState();
            if (playState == MusicPlayStates.PLAYING) {
                EventBus.getDefault().post(new MusicPauseEvent());
            } else {
                EventBus.getDefault().post(new MusicResumeEvent());
            }
        } else {
            // Another list, or nothing, is playing, so a tap starts this artist's list with the
            // one-argument event. That leaves the start track, shuffle and repeat to its defaults,
            // unlike playTrack.
            EventBus.getDefault().post(new MusicPlayEvent(artist.getMusicInfoArrayList()));
        }

    }

    /**
     * Keeps the current shuffle and repeat settings. With nothing played yet it uses no shuffle
     * and repeat off.
     */
    private void playTrack(MusicInfo musicInfo) {
        boolean isShuffle = false;
        int repeatMode = MusicRepeatMode.REPEAT_NOT;

        PlaybackEvent playbackEvent = mMusicPlayerView.getPlaybackEvent();
        if (playbackEvent != null) {
            isShuffle = playbackEvent.isShuffle();
            repeatMode = playbackEvent.getRepeatMode();
        }

        EventBus.getDefault().post(new MusicPlayEvent(artist.getMusicInfoArrayList(), musicInfo, isShuffle, repeatMode));
    }

    private View.OnClickListener trackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on each track row's tag holding its MusicInfo.
            MusicInfo musicInfo = (MusicInfo) v.getTag();
            playTrack(musicInfo);
        }
    };
}
