/*
 * Shows one playlist: a collapsing header with four album arts, its tracks in a list, a play/pause
 * button and a bottom-sheet mini player. onCreate loads the playlist by the id in the intent, and
 * setupViews fills the views. The edit icon opens an editor; its result, handled in
 * onActivityResult, updates or creates a playlist and may restart playback with the edited list.
 * Playback commands go out as EventBus posts. Incoming PlaybackEvents set
 * isCurrentPlaylistPlaying, which decides the button icon, what the button does, and whether
 * player colours tint the toolbar and system bars.
 */
package com.callazo.androidmusicplayer.main.playlist;

import android.app.Activity;
import android.content.Intent;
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
import butterknife.BindViews;
import butterknife.OnClick;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.main.playlist.add.AddPlayListActivity;
import com.callazo.androidmusicplayer.main.track.TracksAdapter;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageSizeListener;
import com.callazo.androidmusicplayer.utils.appbar.AppBarStateListener;
import com.callazo.androidmusicplayer.utils.base.BaseActivity;
import com.callazo.androidmusicplayer.utils.music.events.CurrentPlaylistChangedEvent;
import com.callazo.androidmusicplayer.utils.music.events.PlayListChangedEvent;
import com.callazo.androidmusicplayer.utils.music.events.PlaybackEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPauseEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPlayEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicResumeEvent;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayStates;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.ParsedPlayList;
import com.callazo.androidmusicplayer.utils.music.playlist.PlayListRepository;
import com.callazo.androidmusicplayer.utils.views.MusicPlayerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayListDetailActivity extends BaseActivity {
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindViews({R.id.albumArtIv1, R.id.albumArtIv2, R.id.albumArtIv3, R.id.albumArtIv4})
    List<ImageView> mPlayListAlbumArtImageViews;
    @BindView(R.id.headerModifyIv)
    ImageView mHeaderModifyImageView;
    @BindView(R.id.playListTrackRv)
    RecyclerView mPlayListTrackRecyclerView;
    @BindView(R.id.playStateToggleFab)
    FloatingActionButton mCurrentPlayListTrackPlayStateToggleFloatingActionButton;
    @BindView(R.id.shadow)
    View mShadowView;
    @BindView(R.id.musicPlayerView)
    MusicPlayerView mMusicPlayerView;
    @BindView(R.id.bottomSheet)
    LinearLayout mBottomSheet;
    private BottomSheetBehavior<LinearLayout> bottomSheetBehavior;
    /**
     * True only while the last PlaybackEvent's list equals this playlist's tracks; set in
     * onPlaybackEvent.
     */
    private boolean isCurrentPlaylistPlaying = false;
    private PlayListRepository playListManager;
    private ParsedPlayList playList;
    private ImageLoader imageLoader;
    private TracksAdapter tracksAdapter;
    /**
     * Callbacks from the mini player; only header clicks and album-art colours are acted on.
     */
    private MusicPlayerView.PlayerCallback playbackCallback = new MusicPlayerView.PlayerCallback() {
        @Override
        public void onHeaderClicked() {
            // Any state other than collapsed, including expanded, dragging or settling, leads to
            // collapsing.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onAlbumArtColor(int paletteColor) {
            // Palette colours from the player recolour the screen only while it plays this
            // playlist, so another list's artwork does not override the header colours.
            if (isCurrentPlaylistPlaying) {
                mToolbarLayout.setContentScrimColor(paletteColor);
                getWindow().setStatusBarColor(paletteColor);
                getWindow().setNavigationBarColor(paletteColor);
            }
        }

        @Override
        public void onAlbumArtUri(Uri uri) {

        }

        @Override
        public void onTrackInfo(String trackInfo) {

        }
    };
    private AppBarStateListener appBarOffsetListener = new AppBarStateListener() {
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, ScrollState scrollState) {

            // For orderable playlists the edit icon is hidden while the header is fully expanded
            // and shown once it is collapsed; other states leave it as it is. Non-orderable
            // playlists keep the visibility chosen in onCreate.
            if (playList.isOrderable) {
                if (scrollState == ScrollState.EXPANDED) {
                    mHeaderModifyImageView.setVisibility(View.GONE);
                } else if (scrollState == ScrollState.COLLAPSED) {
                    mHeaderModifyImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {

        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // slideOffset grows from 0 when collapsed to 1 when expanded, so the player's header
            // alpha follows the drag.
            mMusicPlayerView.updateHeaderAlpha(slideOffset);
        }
    };
    private View.OnClickListener trackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked row's tag must hold a MusicInfo; the cast throws otherwise.
            MusicInfo musicInfo = (MusicInfo) v.getTag();
            playMusic(musicInfo);
        }
    };

    /**
     * Builds a play request for the tapped track; shuffle and repeat are read from the player's
     * last playback event so that starting a new track keeps the user's modes.
     */
    private void playMusic(MusicInfo musicInfo) {
        // Defaults when nothing has played yet: shuffle off and repeat off.
        boolean isShuffling = false;
        int repeatMode = MusicRepeatMode.REPEAT_NOT;
        PlaybackEvent playbackEvent = mMusicPlayerView.getPlaybackEvent();
        if (playbackEvent != null) {
            isShuffling = playbackEvent.isShuffle();
            repeatMode = playbackEvent.getRepeatMode();
        }

        // Posts the whole playlist with the tapped track as the starting one, carrying over
        // shuffle and repeat.
        EventBus.getDefault().post(new MusicPlayEvent(
                playList.musicInfoArrayList,
                musicInfo,
                isShuffling,
                repeatMode));
    }

    private void setupViews() {
        // Needs playList already loaded; onCreate calls this only after fetching it.
        setSupportActionBar(mToolbar);
        mToolbarLayout.setTitle(playList.name);
        mAppBarLayout.addOnOffsetChangedListener(appBarOffsetListener);

        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

        List<Uri> albumArts = playList.getAlbumArts();
        // Only the first art is loaded with a palette; its colour tints the collapsed toolbar
        // scrim and both system bars, while arts 1 to 3 load plainly. albumArts must hold at least
        // four entries.
        imageLoader.loadWithPalette(mPlayListAlbumArtImageViews.get(0), albumArts.get(0), new ImageSizeListener() {
            @Override
            public void onColorsReady(int color, int textColor) {
                mToolbarLayout.setContentScrimColor(color);
                getWindow().setStatusBarColor(color);
                getWindow().setNavigationBarColor(color);
            }
        });
        for (int i = 1; i < 4; i++) {
            imageLoader.load(mPlayListAlbumArtImageViews.get(i), albumArts.get(i));
        }

        // The adapter gets the playlist's track list directly; reloadPlayList later replaces it
        // with setTracks.
        tracksAdapter = new TracksAdapter(playList.musicInfoArrayList, trackClickListener);
        mPlayListTrackRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mPlayListTrackRecyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        mPlayListTrackRecyclerView.setAdapter(tracksAdapter);

        // The bottom sheet stays hidden until the player holds a playback event.
        mMusicPlayerView.setCallback(playbackCallback);
        updateBottomSheet();
    }

    private void reloadPlayList() {
        // Re-reads by the current id so the title, track rows and header arts reflect the edit
        // just saved; it repeats the art loading of setupViews.
        playList = playListManager.getPlayList(getApplicationContext(), playList.id);
        mToolbarLayout.setTitle(playList.name);
        List<MusicInfo> musicInfos = playList.musicInfoArrayList;
        tracksAdapter.setTracks(musicInfos);
        List<Uri> albumArts = playList.getAlbumArts();
        imageLoader.loadWithPalette(mPlayListAlbumArtImageViews.get(0), albumArts.get(0), new ImageSizeListener() {
            @Override
            public void onColorsReady(int color, int textColor) {
                mToolbarLayout.setContentScrimColor(color);
                getWindow().setStatusBarColor(color);
                getWindow().setNavigationBarColor(color);
            }
        });
        for (int i = 1; i < 4; i++) {
            imageLoader.load(mPlayListAlbumArtImageViews.get(i), albumArts.get(i));
        }
    }

    /**
     * Keyed only on whether the player view holds a playback event, not on which list that event
     * belongs to.
     */
    private void updateBottomSheet() {
        if (mMusicPlayerView.getPlaybackEvent() == null) {
            hideBottomSheet();
        } else {
            showBottomSheet();
        }
    }

    private void showBottomSheet() {
        // The visibility check makes repeated calls no-ops, and the shadow view follows the sheet.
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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_list_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code used by onModifyClick; other results are ignored.
        if (1000 == requestCode
                && Activity.RESULT_OK == resultCode) {
            // -1 is the default when the id extra is missing; that case is treated as a new
            // playlist and goes to createPlayList.
            long playListId = data.getLongExtra("id", -1);
            String playListTitle = data.getStringExtra("name");
            ArrayList<MusicInfo> musicInfoArrayList =
                    (ArrayList) data.getSerializableExtra("addedMusicInfo");

            if (playListId != -1) {
                playListManager.updatePlayList(playListId, playListTitle, musicInfoArrayList);

                // The update is saved before reloadPlayList re-reads it, and PlayListChangedEvent
                // tells subscribers that the stored playlist changed.
                reloadPlayList();
                EventBus.getDefault().post(new PlayListChangedEvent());

                // origin is the track list as it was before editing, compared below with the list
                // the player holds.
                ArrayList<MusicInfo> originPlaylist =
                        (ArrayList<MusicInfo>) data.getSerializableExtra("origin");
                PlaybackEvent playbackEvent = mMusicPlayerView.getPlaybackEvent();
                if (playbackEvent != null) {
                    int currentIndex = playbackEvent.getCurrentIndex();

                    // Playback restarts only when the player is on the pre-edit version of this
                    // list. currentIndex points into that list, so it is read only then.
                    if (playbackEvent.getCurrentPlayingMusicList().equals(originPlaylist)) {
                        // currentIndex indexes the list the player had, which equals origin here,
                        // so it must lie within originPlaylist.
                        MusicInfo currentMusic = originPlaylist.get(currentIndex);
                        // Keep the current track if it is still in the edited list, otherwise fall back to a neighbour
                        int index = musicInfoArrayList.indexOf(currentMusic);
                        // Example: if the playing track at index 1 was removed, the track now at
                        // index 1 of the edited list becomes the starting track, or the last
                        // track when the list got shorter than that.
                        if (index == -1) {
                            index = Math.min(currentIndex, musicInfoArrayList.size() - 1);
                        }

                        // Restarts with the edited list from the chosen track, keeping the shuffle
                        // and repeat modes.
                        EventBus.getDefault().post(new MusicPlayEvent(musicInfoArrayList,
                                musicInfoArrayList.get(index),
                                playbackEvent.isShuffle(),
                                playbackEvent.getRepeatMode()));
                    }
                }
            } else {
                playListManager.createPlayList(playListTitle, musicInfoArrayList);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded player; only from another state does it leave the
        // screen.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository is a shared instance, and the loader uses the application context rather
        // than the activity.
        playListManager = PlayListRepository.getInstance();
        imageLoader = new BitmapImageLoader(getApplicationContext());
        // -1 when the intent has no id.
        long playListId = getIntent().getLongExtra("id", -1);
        playList = playListManager.getPlayList(getApplicationContext(), playListId);

        // Ids -1 and 0 hide the edit icon; any other id shows it.
        if (playListId == -1 || playListId == 0) {
            mHeaderModifyImageView.setVisibility(View.GONE);
        } else {
            mHeaderModifyImageView.setVisibility(View.VISIBLE);
        }
        setupViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentPlaylistChangedEvent(CurrentPlaylistChangedEvent event) {
        // Runs on the main thread, so the player view can be updated directly.
        mMusicPlayerView.onPlaylistChanged(event);
    }

    @OnClick(R.id.headerBackIv)
    protected void onHeaderBackClick(View view) {
        finish();
    }

    @OnClick(R.id.headerModifyIv)
    protected void onModifyClick(View v) {
        // Passes the current playlist as data and waits for result 1000, handled in
        // onActivityResult.
        startActivityForResult(new Intent(PlayListDetailActivity.this, AddPlayListActivity.class)
                .putExtra("data", playList), 1000);
    }

    @OnClick(R.id.playStateToggleFab)
    protected void onPlayStateToggleFloatingActionButtonClick(View v) {
        if (isCurrentPlaylistPlaying) {
            // While playing, the FAB pauses and shows the pause icon. Any other state resumes.
            if (mMusicPlayerView.getPlaybackEvent().getCurrentPlayState() == MusicPlayStates.PLAYING) {
                EventBus.getDefault().post(new MusicPauseEvent());
            } else {
                EventBus.getDefault().post(new MusicResumeEvent());
            }
        } else {
            // Another list is playing or nothing is, so this playlist starts from its track list
            // alone, with no chosen track or modes.
            EventBus.getDefault().post(new MusicPlayEvent(playList.musicInfoArrayList));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaybackEvent(PlaybackEvent event) {
        mMusicPlayerView.updatePlayback(event);
        // Equality of the track lists, not the playlist id, decides whether this playlist is the
        // one playing, so an identical list of the same tracks also counts.
        if (playList.musicInfoArrayList.equals(event.getCurrentPlayingMusicList())) {
            isCurrentPlaylistPlaying = true;
            if (event.getCurrentPlayState() == MusicPlayStates.PLAYING) {
                mCurrentPlayListTrackPlayStateToggleFloatingActionButton.setImageResource(R.drawable.ic_pause_white);
            } else {
                mCurrentPlayListTrackPlayStateToggleFloatingActionButton.setImageResource(R.drawable.ic_play_arrow_white);
            }
        } else {
            isCurrentPlaylistPlaying = false;
            // Another list plays, so a tap would start this playlist.
            mCurrentPlayListTrackPlayStateToggleFloatingActionButton.setImageResource(R.drawable.ic_play_arrow_white);
        }
        // The track rows are told which music id is playing and its state on every event,
        // whichever list it came from.
        tracksAdapter.setPlayingTrack(event.getMusicId(), event.getCurrentPlayState());
        // Rechecks the bottom sheet after the player view has taken this event.
        updateBottomSheet();
    }
}
