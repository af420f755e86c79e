/*
 * Shows all artists in a two-column grid and reports a tapped artist to the host. initViews reads
 * the tracks grouped by artist name from the MusicDataHolder singleton and gives them to an
 * ArtistAdapter. Each cell's tag holds its Artist, which the click listener passes to the
 * ArtistSelectionListener captured in onAttach.
 */
package com.callazo.androidmusicplayer.main.artist;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.utils.base.BaseFragment;
import com.callazo.androidmusicplayer.utils.music.models.Artist;
import com.callazo.androidmusicplayer.utils.music.models.MusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ArtistFragment extends BaseFragment {
    @BindView(R.id.artistRv)
    RecyclerView mArtistRecyclerView;

    private ArtistSelectionListener listener;

    public interface ArtistSelectionListener {
        void onArtistSelected(Artist artist);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_artist;
    }

    @Override
    protected void initViews() {
        LinkedHashMap<String, ArrayList<MusicInfo>> musicInfoByArtistName = MusicDataHolder.getInstance().getData()
                .getDividedMusicInfoByArtistName();

        ArtistAdapter artistAdapter = new ArtistAdapter(musicInfoByArtistName, itemClickListener);

        mArtistRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mArtistRecyclerView.setAdapter(artistAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement ArtistSelectionListener; any other host makes this cast
        // throw when the fragment attaches.
        this.listener = (ArtistSelectionListener) context;
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Artist artist = (Artist) v.getTag();
            // A tap before onAttach has set the listener is dropped instead of throwing.
            if(listener != null) {
                listener.onArtistSelected(artist);
            }
        }
    };
}
