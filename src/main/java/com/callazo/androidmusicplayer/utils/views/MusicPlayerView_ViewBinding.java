/*
 * Connects a MusicPlayerView to its inflated layout: the constructor finds each view by id under
 * source, casts it and stores it in the matching package-visible field of the target. For
 * clickable views it also installs a DebouncingOnClickListener that forwards to the target's
 * handler method. Both play-toggle ids route to the same onBottomSheetPlayToggleClick, and
 * bottomSheetHeader is bound only for its click, with no field. The clickable views are also kept
 * in this object's fields so that unbind can remove their listeners. unbind works once; a null
 * target marks a cleared binding.
 */
package com.callazo.androidmusicplayer.utils.views;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class MusicPlayerView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private MusicPlayerView target;

    /**
     * Each of these holds a view that received a click listener, so unbind can detach it even
     * after the target's fields are nulled.
     */
    private View viewHeaderPlayToggle;
    private View viewHeaderCurrentPlayingQueue;
    private View viewPlayToggle;
    private View viewSkipPrevious;
    private View viewSkipNext;
    private View viewShuffleToggle;
    private View viewRepeat;
    private View viewHeader;

    /**
     * The layout must already be inflated under source; the target's fields and handler methods
     * are package-visible, which is why this class shares its package.
     */
    public MusicPlayerView_ViewBinding(final MusicPlayerView target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is absent or the
        // view is not an ImageView.
        target.mBottomSheetBigAlbumArtImageView = Utils.findRequiredViewAsType(source, R.id.bottomSheetBigAlbumArtIv, "field 'mBottomSheetBigAlbumArtImageView'", ImageView.class);
        target.mBottomSheetHeaderAlbumArtImageView = Utils.findRequiredViewAsType(source, R.id.bottomSheetHeaderAlbumArtIv, "field 'mBottomSheetHeaderAlbumArtImageView'", ImageView.class);
        // Looked up and cast in two steps because the same view is both stored in a field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.bottomSheetHeaderPlayToggleIv, "field 'mBottomSheetHeaderPlayToggleImageView' and method 'onBottomSheetPlayToggleClick'");
        target.mBottomSheetHeaderPlayToggleImageView = Utils.castView(view, R.id.bottomSheetHeaderPlayToggleIv, "field 'mBottomSheetHeaderPlayToggleImageView'", ImageView.class);
        viewHeaderPlayToggle = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetPlayToggleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomSheetHeaderCurrentPlayingQueueIv, "field 'mBottomSheetHeaderCurrentPlayingQueueImageView' and method 'onBottomSheetCurrentPlayingQueueClick'");
        target.mBottomSheetHeaderCurrentPlayingQueueImageView = Utils.castView(view, R.id.bottomSheetHeaderCurrentPlayingQueueIv, "field 'mBottomSheetHeaderCurrentPlayingQueueImageView'", ImageView.class);
        viewHeaderCurrentPlayingQueue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetCurrentPlayingQueueClick(v);
            }
        });
        target.mBottomSheetTrackTitleTextView = Utils.findRequiredViewAsType(source, R.id.bottomSheetTrackNameTv, "field 'mBottomSheetTrackTitleTextView'", TextView.class);
        target.mBottomSheetTrackArtistTextView = Utils.findRequiredViewAsType(source, R.id.bottomSheetArtistNameTv, "field 'mBottomSheetTrackArtistTextView'", TextView.class);
        // The large play toggle shares the header toggle's handler; playState there decides
        // between pause and resume.
        view = Utils.findRequiredView(source, R.id.bottomSheetPlayToggleIv, "field 'mBottomSheetPlayToggleImageView' and method 'onBottomSheetPlayToggleClick'");
        target.mBottomSheetPlayToggleImageView = Utils.castView(view, R.id.bottomSheetPlayToggleIv, "field 'mBottomSheetPlayToggleImageView'", ImageView.class);
        viewPlayToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetPlayToggleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomSheetSkipPreviousIv, "field 'mBottomSheetSkipToPreviousImageView' and method 'onBottomSheetSkipToPreviousClick'");
        target.mBottomSheetSkipToPreviousImageView = Utils.castView(view, R.id.bottomSheetSkipPreviousIv, "field 'mBottomSheetSkipToPreviousImageView'", ImageView.class);
        viewSkipPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetSkipToPreviousClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomSheetSkipNextIv, "field 'mBottomSheetSkipToNextImageView' and method 'onBottomSheetSkipToNextClick'");
        target.mBottomSheetSkipToNextImageView = Utils.castView(view, R.id.bottomSheetSkipNextIv, "field 'mBottomSheetSkipToNextImageView'", ImageView.class);
        viewSkipNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetSkipToNextClick(v);
            }
        });
        target.mBottomSheetSeekBar = Utils.findRequiredViewAsType(source, R.id.bottomSheetSb, "field 'mBottomSheetSeekBar'", SeekBar.class);
        target.mBottomSheetCurrentPositionTextView = Utils.findRequiredViewAsType(source, R.id.bottomSheetCurrentPositionTv, "field 'mBottomSheetCurrentPositionTextView'", TextView.class);
        target.mBottomSheetDurationTextView = Utils.findRequiredViewAsType(source, R.id.bottomSheetDurationTv, "field 'mBottomSheetDurationTextView'", TextView.class);
        target.mBottomSheetCenter = Utils.findRequiredViewAsType(source, R.id.bottomSheetCenter, "field 'mBottomSheetCenter'", RelativeLayout.class);
        target.mCurrentPlayListRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomSheetCurrentPlaylistRv, "field 'mCurrentPlayListRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bottomSheetShuffleToggleIv, "field 'mBottomSheetShuffleToggleImageView' and method 'onBottomSheetShuffleClick'");
        target.mBottomSheetShuffleToggleImageView = Utils.castView(view, R.id.bottomSheetShuffleToggleIv, "field 'mBottomSheetShuffleToggleImageView'", ImageView.class);
        viewShuffleToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetShuffleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottomSheetRepeatIv, "field 'mBottomSheetRepeatImageView' and method 'onBottomSheetRepeatClick'");
        target.mBottomSheetRepeatImageView = Utils.castView(view, R.id.bottomSheetRepeatIv, "field 'mBottomSheetRepeatImageView'", ImageView.class);
        viewRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetRepeatClick(v);
            }
        });
        // Bound only for its click; MusicPlayerView has no field for this view.
        view = Utils.findRequiredView(source, R.id.bottomSheetHeader, "method 'onBottomSheetHeaderClick'");
        viewHeader = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetHeaderClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MusicPlayerView target = this.target;
        // A second unbind fails loudly instead of calling setOnClickListener on the views already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below so the binding counts as released from here on.
        this.target = null;

        // Drops the target's references to its child views; any use of these fields after unbind
        // meets null.
        target.mBottomSheetBigAlbumArtImageView = null;
        target.mBottomSheetHeaderAlbumArtImageView = null;
        target.mBottomSheetHeaderPlayToggleImageView = null;
        target.mBottomSheetHeaderCurrentPlayingQueueImageView = null;
        target.mBottomSheetTrackTitleTextView = null;
        target.mBottomSheetTrackArtistTextView = null;
        target.mBottomSheetPlayToggleImageView = null;
        target.mBottomSheetSkipToPreviousImageView = null;
        target.mBottomSheetSkipToNextImageView = null;
        target.mBottomSheetSeekBar = null;
        target.mBottomSheetCurrentPositionTextView = null;
        target.mBottomSheetDurationTextView = null;
        target.mBottomSheetCenter = null;
        target.mCurrentPlayListRecyclerView = null;
        target.mBottomSheetShuffleToggleImageView = null;
        target.mBottomSheetRepeatImageView = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the target.
        viewHeaderPlayToggle.setOnClickListener(null);
        viewHeaderPlayToggle = null;
        viewHeaderCurrentPlayingQueue.setOnClickListener(null);
        viewHeaderCurrentPlayingQueue = null;
        viewPlayToggle.setOnClickListener(null);
        viewPlayToggle = null;
        viewSkipPrevious.setOnClickListener(null);
        viewSkipPrevious = null;
        viewSkipNext.setOnClickListener(null);
        viewSkipNext = null;
        viewRepeat.setOnClickListener(null);
        viewRepeat = null;
        viewShuffleToggle.setOnClickListener(null);
        viewShuffleToggle = null;
        viewHeader.setOnClickListener(null);
        viewHeader = null;
    }
}
