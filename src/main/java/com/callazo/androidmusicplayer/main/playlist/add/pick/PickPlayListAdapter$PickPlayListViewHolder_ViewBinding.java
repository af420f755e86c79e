/*
 * Fills a PickPlayListViewHolder's three view fields from its row view and its SONGS text from
 * string resources, and lets unbind drop those view references again. The constructor does every
 * lookup at once, and each lookup throws if the row layout lacks the view or it has another type.
 * Unbind works only once: it clears the holder reference first, so a second call throws.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.callazo.androidmusicplayer.R;

public class PickPlayListAdapter$PickPlayListViewHolder_ViewBinding implements Unbinder {
  private PickPlayListAdapter.PickPlayListViewHolder target;

  public PickPlayListAdapter$PickPlayListViewHolder_ViewBinding(
      PickPlayListAdapter.PickPlayListViewHolder target, View source) {
    this.target = target;

    target.mAlbumArtImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.albumArtIv, "field 'mAlbumArtImageView'", ImageView.class);
    target.mPlayListNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.playListNameTv, "field 'mPlayListNameTextView'", TextView.class);
    target.mNumberOfTracksTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.numberOfTracksTv, "field 'mNumberOfTracksTextView'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // SONGS is read once here through the row view's resources; unbind leaves it in place and
    // clears only the three view fields.
    target.SONGS = res.getString(R.string.songs);
  }

  @Override
  public void unbind() {
    PickPlayListAdapter.PickPlayListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumArtImageView = null;
    target.mPlayListNameTextView = null;
    target.mNumberOfTracksTextView = null;
  }
}
