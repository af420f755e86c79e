/*
 * Screen for creating a play list, or editing one passed in the "data" extra. The chosen tracks
 * live in a PickedMusicDataHolder that AddedMusicAdapter also reads and the track picker fills.
 * The holder's callback, name edits and the return from the picker each re-check the complete
 * button. Complete returns the name and a copy of the tracks with RESULT_OK; when editing it also
 * returns the play list id and its tracks as first loaded. Back and close return RESULT_CANCELED,
 * and both exits call release() on the holder.
 */
package com.callazo.androidmusicplayer.main.playlist.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.callazo.androidmusicplayer.R;
import com.callazo.androidmusicplayer.main.playlist.add.pick.MusicPickerActivity;
import com.callazo.androidmusicplayer.utils.base.BaseActivity;
import com.callazo.androidmusicplayer.utils.music.models.MusicInfo;
import com.callazo.androidmusicplayer.utils.music.models.ParsedPlayList;
import com.callazo.androidmusicplayer.utils.music.models.PickedMusicDataHolder;

import java.util.ArrayList;

public class AddPlayListActivity extends BaseActivity {

  @BindView(R.id.headerTitleTv)
  TextView mHeaderTitleTextView;
  @BindView(R.id.addedMusicRv)
  RecyclerView mAddedMusicRecyclerView;
  @BindView(R.id.headerCompleteIv)
  ImageView mCompleteImageView;
  @BindView(R.id.playListNameEt)
  EditText mPlayListNameEditText;
  @BindView(R.id.adView)
  AdView mAdView;

  private AddedMusicAdapter addedMusicAdapter;

  /**
   * Null when creating a play list; set from the "data" extra when editing.
   */
  private ParsedPlayList editingPlayList;

  /**
   * The edited play list's tracks as they were on open, returned under "origin" beside the new
   * list.
   */
  private ArrayList<MusicInfo> originalMusicList;

  private PickedMusicDataHolder pickedMusicHolder;

  /**
   * Run by the holder when its tracks change, so the button follows the list.
   */
  private PickedMusicDataHolder.OnPickedMusicUpdatedCallback musicUpdateCallback = new
      PickedMusicDataHolder.OnPickedMusicUpdatedCallback() {

        @Override
        public void onItemUpdated(final ArrayList<MusicInfo> list) {
          updateCompleteButton();
        }
      };

  /**
   * Three test devices are added to the request before the banner is loaded.
   */
  private void requestAd() {
    final AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        .addTestDevice("26EBFE9830A74302FAE049929E39B22C")
        .addTestDevice("A4D7B0ECC8FF5E27A8469830BD632CD1")
        .build();

    mAdView.loadAd(adRequest);
  }

  // The complete button is enabled only with a non-blank name and at least one track.
  private void updateCompleteButton() {
    boolean enableButton = true;

    // The text is trimmed, so a name of only spaces counts as empty: "  " becomes "" and the
    // button stays gray.
    final String newName = this.mPlayListNameEditText.getText().toString().trim();

    if (TextUtils.isEmpty(newName)) {
      enableButton = false;
    }

    // The adapter's list is the holder's picked list, so this counts the tracks that would be
    // saved. For example, the name "Road" with 0 tracks still gives a gray, disabled button.
    final ArrayList<MusicInfo> musicData = addedMusicAdapter.getMusicList();

    if (musicData.size() == 0) {
      enableButton = false;
    }

    if (enableButton) {
      mCompleteImageView.setImageResource(R.drawable.ic_check_white);
      mCompleteImageView.setEnabled(true);
    } else {
      mCompleteImageView.setImageResource(R.drawable.ic_check_gray);
      mCompleteImageView.setEnabled(false);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_play_list_add;
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // 1000 is the request code used for the music picker. On OK the rows are redrawn from the
    // holder before the check; on any other result only the button is checked again.
    if (requestCode == 1000) {
      if (resultCode == RESULT_OK) {
        addedMusicAdapter.refreshList();
        updateCompleteButton();
      } else {
        updateCompleteButton();
      }
    }
  }

  @OnClick(R.id.addMusicContainer)
  protected void onAddMusicClick(View view) {
    startActivityForResult(new Intent(this, MusicPickerActivity.class), 1000);
  }

  @Override
  public void onBackPressed() {
    // The holder is released before leaving, so the tracks picked here are not kept on cancel.
    pickedMusicHolder.release();
    setResult(RESULT_CANCELED);

    super.onBackPressed();
  }

  @OnClick(R.id.headerCloseIv)
  protected void onCloseClick(View view) {
    onBackPressed();
  }

  @OnClick(R.id.headerCompleteIv)
  protected void onCompleteClick(View view) {
    final String name = this.mPlayListNameEditText.getText().toString();

    // The tracks are copied before release() below, so the result keeps them whatever release does
    // to the holder.
    final ArrayList<MusicInfo> arrayList = new ArrayList<>(pickedMusicHolder.getPickedMusicList());
    final Intent intent = new Intent();
    intent.putExtra("name", name);
    intent.putExtra("addedMusicInfo", arrayList);

    // Only an edit adds "id" and "origin"; the result for a new play list holds just "name" and
    // "addedMusicInfo".
    if (this.editingPlayList != null) {
      intent.putExtra("id", this.editingPlayList.id);
      intent.putExtra("origin", this.originalMusicList);
    }

    setResult(RESULT_OK, intent);
    pickedMusicHolder.release();
    finish();
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The callback is registered first, so holder updates from the picker reach
    // updateCompleteButton.
    this.pickedMusicHolder = PickedMusicDataHolder.getInstance();
    this.pickedMusicHolder.setDataUpdatedCallback(musicUpdateCallback);

    addedMusicAdapter = new AddedMusicAdapter();
    mAddedMusicRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mAddedMusicRecyclerView.addItemDecoration(new android.support.v7.widget
        .DividerItemDecoration(getApplicationContext(), android
        .support.v7.widget.DividerItemDecoration.VERTICAL));
    mAddedMusicRecyclerView.setAdapter(addedMusicAdapter);
    // Null unless the screen was opened to edit a play list.
    editingPlayList = (ParsedPlayList) getIntent().getSerializableExtra("data");
    if (editingPlayList != null) {
      mPlayListNameEditText.setText(editingPlayList.name);
      // A separate copy, so it keeps the tracks as loaded even if the list given to the holder
      // below is changed.
      originalMusicList = new ArrayList<>(editingPlayList.musicInfoArrayList);
      // A screen created again (e.g. on rotation) keeps the holder's tracks as edited so far.
      if (savedInstanceState == null) {
        pickedMusicHolder.setMusicData(editingPlayList.musicInfoArrayList);
      }
      addedMusicAdapter.refreshList();

      // The title switches to the modify text only when editing.
      mHeaderTitleTextView.setText(R.string.modifyPlayList);
    }
    // A loaded play list may already have a name and tracks, so the button is checked right
    // away. A new one's button is set here too: an ImageView ignores android:enabled in the layout.
    updateCompleteButton();

    requestAd();

  }

  /**
   * Runs after each change to the name field.
   */
  @OnTextChanged(value = R.id.playListNameEt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  protected void onEditTextChanged(Editable s) {
    updateCompleteButton();
  }
}
