/*
 * Base for activities: sets the subclass's layout, binds its views, and keeps the activity on the
 * EventBus until onDestroy. A StopApplicationEvent then closes every activity of the task via
 * finishAffinity.
 */
package com.callazo.androidmusicplayer.utils.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.callazo.androidmusicplayer.utils.music.events.StopApplicationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        ButterKnife.bind(this);

        // EventBus refuses to register a class with no subscriber methods, and
        // onStopApplicationEvent gives every subclass one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopApplicationEvent(StopApplicationEvent event) {
        finishAffinity();
    }
}
