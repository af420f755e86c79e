/*
 * Fills the four view fields of a track row holder by looking up their ids in the row view, and
 * clears them again on unbind. The constructor does every lookup at once, so the holder's fields
 * are ready when it returns. unbind may run only once per instance.
 */
package com.callazo.androidmusicplayer.main.track;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

import es.claucookie.miniequalizerlibrary.EqualizerView;

public class TracksAdapter$TracksViewHolder_ViewBinding implements Unbinder {
  private TracksAdapter.TracksViewHolder target;

  public TracksAdapter$TracksViewHolder_ViewBinding(TracksAdapter.TracksViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class. The quoted text names the field in that error.
    target.mAlbumArtImageView = Utils.findRequiredViewAsType(source, R.id.albumArtIv, "field 'mAlbumArtImageView'", ImageView.class);
    target.mTrackNameTextView = Utils.findRequiredViewAsType(source, R.id.trackNameTv, "field 'mTrackNameTextView'", TextView.class);
    target.mArtistNameTextView = Utils.findRequiredViewAsType(source, R.id.artistNameTv, "field 'mArtistNameTextView'", TextView.class);
    target.mPlayStateEqualizerView = Utils.findRequiredViewAsType(source, R.id.equalizerView, "field 'mPlayStateEqualizerView'", EqualizerView.class);
  }

  @Override
  public void unbind() {
    TracksAdapter.TracksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumArtImageView = null;
    target.mTrackNameTextView = null;
    target.mArtistNameTextView = null;
    target.mPlayStateEqualizerView = null;
  }
}
