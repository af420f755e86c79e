/*
 * Holds a list row and makes a tap anywhere on it call the given click listener, which many rows
 * may share.
 */
package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ClickableViewHolder extends RecyclerView.ViewHolder {
    public ClickableViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        itemView.setOnClickListener(clickListener);
    }
}
