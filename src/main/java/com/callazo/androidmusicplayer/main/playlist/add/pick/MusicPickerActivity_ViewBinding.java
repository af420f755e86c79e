package com.callazo.androidmusicplayer.main.playlist.add.pick;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callazo.androidmusicplayer.R;

public class MusicPickerActivity_ViewBinding implements Unbinder {

    private MusicPickerActivity target;

    // The icons have no fields; their views are kept only to detach the listeners.
    private View headerBackView;
    private View headerCompleteView;

    public MusicPickerActivity_ViewBinding(final MusicPickerActivity target, View source) {
        this.target = target;
        View view;
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'mSearchEditText'", EditText.class);
        target.mPickerTabLayout = Utils.findRequiredViewAsType(source, R.id.pickerTabLayout, "field 'mPickerTabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.headerBackIv, "method 'onHeaderBackClick'");
        headerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHeaderBackClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.headerCompleteIv, "method 'onCompleteClick'");
        headerCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCompleteClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MusicPickerActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSearchEditText = null;
        target.mPickerTabLayout = null;

        headerBackView.setOnClickListener(null);
        headerBackView = null;
        headerCompleteView.setOnClickListener(null);
        headerCompleteView = null;
    }
}
