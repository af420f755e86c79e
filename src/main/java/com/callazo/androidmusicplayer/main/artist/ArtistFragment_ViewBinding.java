/*
 * Binds ArtistFragment's recycler view field to the layout view with id artistRv, failing if it is
 * missing or not a RecyclerView. unbind clears the field and may run only once.
 */
package com.callazo.androidmusicplayer.main.artist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class ArtistFragment_ViewBinding implements Unbinder {

    private ArtistFragment target;

    public ArtistFragment_ViewBinding(ArtistFragment target, View source) {
        this.target = target;
        target.mArtistRecyclerView = Utils.findRequiredViewAsType(source, R.id.artistRv, "field 'mArtistRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ArtistFragment target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mArtistRecyclerView = null;
    }
}
