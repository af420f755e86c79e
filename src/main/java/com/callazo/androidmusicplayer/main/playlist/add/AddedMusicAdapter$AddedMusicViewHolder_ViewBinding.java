/*
 * Binds one AddedMusicAdapter row. The track name, artist and album art views become the view
 * holder's fields, and a tap on the remove icon calls onRemoveItemClick through a debouncing
 * listener. unbind clears the three fields and the click listener, and a second call throws.
 */
package com.callazo.androidmusicplayer.main.playlist.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class AddedMusicAdapter$AddedMusicViewHolder_ViewBinding implements Unbinder {
  private AddedMusicAdapter.AddedMusicViewHolder target;

  /**
   * The remove icon has no field on the holder, so it is kept here only to detach its listener.
   */
  private View removeClickView;

  public AddedMusicAdapter$AddedMusicViewHolder_ViewBinding(final AddedMusicAdapter
                                                                .AddedMusicViewHolder target, View
                                                                source) {
    this.target = target;

    target.mTrackNameTextView = Utils.findRequiredViewAsType(source, R.id.trackNameTv, "field 'mTrackNameTextView'",
        TextView.class);
    target.mArtistNameTextView = Utils.findRequiredViewAsType(source, R.id.artistNameTv, "field 'mArtistNameTextView'",
        TextView.class);
    target.mAlbumArtImageView = Utils.findRequiredViewAsType(source, R.id.albumArtIv, "field 'mAlbumArtImageView'",
        ImageView.class);
    View view;
    // If the row layout has no removeMusicIv, this throws with the given description.
    view = Utils.findRequiredView(source, R.id.removeMusicIv, "method 'onRemoveItemClick'");
    removeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.onRemoveItemClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AddedMusicAdapter.AddedMusicViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTrackNameTextView = null;
    target.mArtistNameTextView = null;
    target.mAlbumArtImageView = null;

    // This runs after the fields are cleared, since it uses only the view stored here.
    removeClickView.setOnClickListener(null);
    removeClickView = null;
  }
}
