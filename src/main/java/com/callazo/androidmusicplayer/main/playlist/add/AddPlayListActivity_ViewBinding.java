/*
 * Connects AddPlayListActivity's five view fields and four handlers to the views of its layout.
 * The constructor looks up each view by id and casts it. It then attaches a debouncing click
 * listener or a text watcher that forwards to the activity. Each listened view is kept so unbind
 * can detach exactly what was attached. unbind nulls the fields, removes the listeners and the
 * watcher, and throws if it is called a second time.
 */
package com.callazo.androidmusicplayer.main.playlist.add;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.callazo.androidmusicplayer.R;

public class AddPlayListActivity_ViewBinding implements Unbinder {

  /**
   * Becomes null after unbind and is used to detect a repeated unbind.
   */
  private AddPlayListActivity target;

  private View completeClickView;

  /**
   * Kept so the same watcher instance can be removed in unbind.
   */
  private TextWatcher nameTextWatcher;

  private View closeClickView;

  private View nameEditView;

  private View addMusicClickView;

  public AddPlayListActivity_ViewBinding(final AddPlayListActivity target, View source) {
    this.target = target;

    target.mHeaderTitleTextView = Utils.findRequiredViewAsType(source, R.id.headerTitleTv, "field 'mHeaderTitleTextView'",
        TextView.class);
    View view;
    // One view backs both mCompleteImageView and onCompleteClick, so it is looked up once and then
    // cast. The description names both for the error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.headerCompleteIv, "field 'mCompleteImageView' and method " +
        "'onCompleteClick'");
    target.mCompleteImageView = Utils.castView(view, R.id.headerCompleteIv, "field 'mCompleteImageView'",
        ImageView.class);
    completeClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCompleteClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.playListNameEt, "field 'mPlayListNameEditText' and method " +
        "'onEditTextChanged'");
    target.mPlayListNameEditText = Utils.castView(view, R.id.playListNameEt, "field 'mPlayListNameEditText'",
        EditText.class);
    nameEditView = view;
    // Only afterTextChanged forwards, which matches the activity's AFTER_TEXT_CHANGED binding; the
    // other two callbacks are empty.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.onEditTextChanged(editable);
      }

      @Override
      public void beforeTextChanged(final CharSequence charSequence, final int start, final int count,
                                    final int after) {

      }

      @Override
      public void onTextChanged(final CharSequence charSequence, final int start, final int before, final
      int count) {

      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.mAddedMusicRecyclerView = Utils.findRequiredViewAsType(source, R.id.addedMusicRv, "field 'mAddedMusicRecyclerView'",
        RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'",
        AdView.class);
    // Close has a handler but no field, so the view is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.headerCloseIv, "method 'onCloseClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onCloseClick(view);
      }
    });
    // Like close, the add-music container is kept only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.addMusicContainer, "method 'onAddMusicClick'");
    addMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onAddMusicClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AddPlayListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHeaderTitleTextView = null;
    target.mCompleteImageView = null;
    target.mPlayListNameEditText = null;
    target.mAddedMusicRecyclerView = null;
    target.mAdView = null;

    // Listeners are removed through the views kept at bind time, because the target's fields are
    // already null at this point.
    completeClickView.setOnClickListener(null);
    completeClickView = null;

    ((TextView) nameEditView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameEditView = null;

    closeClickView.setOnClickListener(null);
    closeClickView = null;

    addMusicClickView.setOnClickListener(null);
    addMusicClickView = null;

  }
}
