/*
 * Shows the track list in a RecyclerView and marks the playing track with an equalizer that
 * animates only while playback runs. The fragment hands in the list and a row click listener, then
 * calls setPlayingTrack on each playback change. The adapter keeps the current track id and play
 * state, and asks RecyclerView to redraw just the old and the new playing rows; each of those rows
 * reads the two fields again in bind. Item ids come from the track ids, so rows keep their
 * identity across data changes.
 */
package com.callazo.androidmusicplayer.main.track;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.albumart.BitmapImageLoader;
import com.callazo.androidmusicplayer.utils.albumart.ImageLoader;
import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayStates;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.ArrayList;
import java.util.List;

/**
 * TracksFragment 에서 사용하는 어댑터입니다.
 */
public class TracksAdapter extends RecyclerView.Adapter {

    private List<MusicInfo> tracks;
    private View.OnClickListener clickListener;
    /**
     * -1 means no track is playing; findTrackPosition also uses -1 for "not in the list".
     */
    private long playingTrackId = -1;
    @MusicPlayStates
    private int playState = MusicPlayStates.IDLE;

    public TracksAdapter(List<MusicInfo> tracks, View.OnClickListener clickListener) {
        this.tracks = tracks;
        this.clickListener = clickListener;
        // Stable ids come from getItemId, so each track id in the list should be unique for
        // RecyclerView to match rows correctly.
        setHasStableIds(true);
    }

    /**
     * Linear scan over the list. It returns -1 when the list is null or no track has the id, so an
     * id from outside this list leads to no notification.
     */
    private int findTrackPosition(long trackId) {
        if (tracks != null) {
            for (int i = 0; i < tracks.size(); i++) {
                if (tracks.get(i).getId() == trackId) {
                    return i;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    private void notifyItemAt(int position) {
        if (position != -1) {
            notifyItemChanged(position);
        }

    }

    /**
     * RecyclerView 에서 재생중인 아이템을 알려줍니다.
     *
     * @param latestTrackId     이전에 재생중이던 트랙 아이디
     * @param latestPlayedState 이전 재생 상태
     */
    private void updatePlayingTrack(long latestTrackId, int latestPlayedState) {

        // 중복 업데이트 방지를 위해서
        if (latestTrackId == playingTrackId && latestPlayedState == playState) {
            return;
        }

        // 새로 선택된 아이템과 기존 선택된 아이템 처리
        if (latestTrackId != -1) {
            // Example: moving from track 5 to track 7 redraws the row of 5 here (equalizer hidden)
            // and the row of 7 below (equalizer shown). When only the play state changes, both
            // calls hit the same row.
            notifyItemAt(findTrackPosition(latestTrackId));
        }


        notifyItemAt(findTrackPosition(playingTrackId));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createTracksViewHolder(parent, viewType);
    }

    public TracksViewHolder createTracksViewHolder(ViewGroup parent, int viewType) {
        return new TracksViewHolder(LayoutInflater
                .from(parent.getContext()).inflate(R.layout.item_tracks, parent, false), clickListener);
    }

    public void setPlayingTrack(long playingTrackId, @MusicPlayStates int latestPlayState) {
        long latestPlayingTrackId = this.playingTrackId;
        int latestPlayedState = this.playState;

        // The fields are set before the notifications because a changed row reads them when it is
        // bound again.
        this.playingTrackId = playingTrackId;
        this.playState = latestPlayState;
        updatePlayingTrack(latestPlayingTrackId, latestPlayedState);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast holds because createTracksViewHolder is the only place holders are made.
        recycleViewHolder((TracksViewHolder) holder);
    }

    public void recycleViewHolder(TracksViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the album art load so a reused row does not later show a picture meant for its
        // former track.
        holder.releaseImage();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindTrackViewHolder((TracksViewHolder) holder, position);
    }

    public void bindTrackViewHolder(TracksViewHolder holder, int position) {

        holder.bind(tracks.get(position), playingTrackId, playState);
    }

    public void setTracksIfEmpty(ArrayList<MusicInfo> musicInfoList) {
        // Replaces the list only while nothing is shown, which includes a null list; a non-empty
        // list is kept as is.
        if (getItemCount() == 0) {
            tracks = musicInfoList;
            notifyDataSetChanged();
        }
    }

    public void setTracks(List<MusicInfo> musicInfoList) {
        tracks = musicInfoList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tracks == null ? 0 : tracks.size();
    }

    @Override
    public long getItemId(int position) {
        return tracks.get(position).getId();
    }

    static class TracksViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.albumArtIv)
        ImageView mAlbumArtImageView;

        @BindView(R.id.trackNameTv)
        TextView mTrackNameTextView;

        @BindView(R.id.artistNameTv)
        TextView mArtistNameTextView;

        @BindView(R.id.equalizerView)
        EqualizerView mPlayStateEqualizerView;


        private ImageLoader imageLoader;

        TracksViewHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);

            // Each holder owns its loader, built from the row's context, and uses it for both load
            // and clear.
            imageLoader = new BitmapImageLoader(itemView.getContext());

            // ButterKnife binding
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(clickListener);
        }

        void releaseImage() {
            imageLoader.clear(mAlbumArtImageView);
        }

        void bind(MusicInfo musicInfo, long playingTrackId, @MusicPlayStates int currentPlayState) {
            // The tag carries the track to the click listener set in the constructor, which reads
            // it back from the clicked view.
            itemView.setTag(musicInfo);

            imageLoader.load(mAlbumArtImageView, musicInfo.getAlbumUri());

            mTrackNameTextView.setText(musicInfo.getTitle());
            mArtistNameTextView.setText(musicInfo.getArtist());

            if (musicInfo.getId() == playingTrackId) {
                // 플레이중인 트랙이면, 이퀄라이저 Visible
                mPlayStateEqualizerView.setVisibility(View.VISIBLE);

                // 현재 재생중이면 재생, 아니면 정지
                if (currentPlayState == MusicPlayStates.PLAYING) {
                    mPlayStateEqualizerView.animateBars();
                } else {
                    mPlayStateEqualizerView.stopBars();
                }

            } else {
                // 플레이중이 아니면, 이퀄라이저 GONE
                mPlayStateEqualizerView.setVisibility(View.GONE);
                // Stopping the bars here also halts an animation left running from when this
                // holder showed the playing track, before it was reused.
                mPlayStateEqualizerView.stopBars();
            }
        }

    }
}
