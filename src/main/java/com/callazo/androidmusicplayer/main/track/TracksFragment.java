/*
 * Shows every track from MusicDataHolder in a vertical list with dividers, posts a MusicPlayEvent
 * when a row is tapped, and keeps the list's playing marker in step with PlaybackEvents from the
 * EventBus. The list and adapter are built in onCreate, before any view exists, so initViews only
 * attaches them. The latest PlaybackEvent is kept to supply the shuffle and repeat settings for
 * the next tap.
 */
package com.callazo.androidmusicplayer.main.track;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.base.BaseFragment;
import com.callazo.androidmusicplayer.utils.music.events.PlaybackEvent;
import com.callazo.androidmusicplayer.utils.music.events.action.MusicPlayEvent;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicRepeatMode;
import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TracksFragment extends BaseFragment {

    @BindView(R.id.tracksRv)
    RecyclerView mTracksRecyclerView;

    private ArrayList<MusicInfo> tracks;
    private TracksAdapter adapter;
    private PlaybackEvent playbackEvent;

    private View.OnClickListener trackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MusicInfo musicInfo = (MusicInfo) v.getTag();
            // Until the first PlaybackEvent arrives, a tap starts playback with shuffle off and
            // REPEAT_NOT.
            boolean isShuffle = false;
            int repeat = MusicRepeatMode.REPEAT_NOT;

            if (playbackEvent != null) {
                isShuffle = playbackEvent.isShuffle();
                repeat = playbackEvent.getRepeatMode();
            }

            // The whole list is sent along with the tapped track, which was read from the row's
            // tag.
            EventBus.getDefault().post(new MusicPlayEvent(
                    tracks
                    , musicInfo
                    , isShuffle
                    , repeat
            ));
        }
    };


    public TracksFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tracks;
    }

    @Override
    protected void initViews() {
        mTracksRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTracksRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mTracksRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime and unregistered in onDestroy, so events
        // keep updating the adapter even while no view is shown.
        EventBus.getDefault().register(this);

        tracks = MusicDataHolder.getInstance().getData().getAllMusicInfo();
        adapter = new TracksAdapter(tracks, trackClickListener);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaybackEvent(PlaybackEvent event) {
        playbackEvent = event;
        // Runs on the main thread because it leads to RecyclerView item change notifications.
        adapter.setPlayingTrack(event.getMusicId(), event.getCurrentPlayState());
    }


}
