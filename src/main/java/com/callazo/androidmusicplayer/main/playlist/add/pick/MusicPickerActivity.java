package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.main.artist.ArtistFragment;
import com.callazo.androidmusicplayer.utils.base.BaseActivity;
import com.callazo.androidmusicplayer.utils.fragment.FragmentHelper;
import com.callazo.androidmusicplayer.utils.music.models.Artist;
import com.callazo.androidmusicplayer.utils.music.models.PickedMusicDataHolder;
import com.callazo.androidmusicplayer.utils.music.playlist.MusicLoader;

/**
 * Picks tracks for AddPlayListActivity from all tracks, an artist's tracks, a play list's tracks or
 * a search. Picks go to PickedMusicDataHolder; done keeps them, back at a tab's root drops them.
 */
public class MusicPickerActivity extends BaseActivity implements PickPlayListListener, ArtistFragment.ArtistSelectionListener {

    @BindView(R.id.searchEt)
    EditText mSearchEditText;
    @BindView(R.id.pickerTabLayout)
    TabLayout mPickerTabLayout;

    private PickedMusicDataHolder pickedMusicHolder;

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            onTrackPicked(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    private TextView.OnEditorActionListener searchActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString().trim());
                return true;
            }
            return false;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_music_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickedMusicHolder = PickedMusicDataHolder.getInstance();
        pickedMusicHolder.pickerActivityStarted();

        mSearchEditText.setOnEditorActionListener(searchActionListener);

        // The listener goes first: adding the first tab selects it, which shows all tracks.
        mPickerTabLayout.addOnTabSelectedListener(tabSelectedListener);
        mPickerTabLayout.addTab(mPickerTabLayout.newTab().setText(R.string.tabTracks));
        mPickerTabLayout.addTab(mPickerTabLayout.newTab().setText(R.string.tabArtists));
        mPickerTabLayout.addTab(mPickerTabLayout.newTab().setText(R.string.tabPlayLists));
    }

    /**
     * Resets the container to the root of tab 0 (all tracks), 1 (artists) or 2 (play lists).
     */
    @Override
    public void onTrackPicked(int trackPosition) {
        Fragment root;
        switch (trackPosition) {
            case 0:
                // No artist name: all tracks.
                root = PickTracksFragment.newInstanceByArtistName(null);
                break;
            case 1:
                root = new ArtistFragment();
                break;
            default:
                root = new PickPlayListFragment();
                break;
        }
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentHelper.addFragment(this, R.id.pickerContainer, root);
    }

    @Override
    public void onArtistSelected(Artist artist) {
        onArtistPicked(artist.getArtistName());
    }

    @Override
    public void onArtistPicked(String artistname) {
        FragmentHelper.addFragment(this, R.id.pickerContainer, PickTracksFragment.newInstanceByArtistName(artistname));
    }

    @Override
    public void onPlayListPicked(long id) {
        FragmentHelper.addFragment(this, R.id.pickerContainer, PickTracksFragment.newInstanceByPlayListId(id));
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A later search reuses the result fragment on top.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.pickerContainer);
        SearchResultFragment searchResultFragment;
        if (shown instanceof SearchResultFragment) {
            searchResultFragment = (SearchResultFragment) shown;
        } else {
            searchResultFragment = new SearchResultFragment();
            FragmentHelper.addFragment(this, R.id.pickerContainer, searchResultFragment);
            // showSearchResult needs the fragment's views.
            getSupportFragmentManager().executePendingTransactions();
        }
        searchResultFragment.showSearchResult(keyword, new MusicLoader(this).searchMusic(keyword));
    }

    @Override
    public void onBackPressed() {
        // At a tab's root the picker closes and drops this session's picks; otherwise one level
        // was popped.
        if (FragmentHelper.handleBackPress(this)) {
            pickedMusicHolder.pickerActivityCanceled();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @OnClick(R.id.headerBackIv)
    protected void onHeaderBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.headerCompleteIv)
    protected void onCompleteClick(View view) {
        pickedMusicHolder.pickerActivityCompleted();
        setResult(RESULT_OK);
        finish();
    }
}
