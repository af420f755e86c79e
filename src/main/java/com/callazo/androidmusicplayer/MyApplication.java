package com.callazo.androidmusicplayer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.callazo.androidmusicplayer.utils.music.models.realm.Migration;
import com.callazo.androidmusicplayer.utils.music.playlist.LastPlayedStore;
import com.callazo.androidmusicplayer.utils.music.service.MusicService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {

    // Activities started and not yet stopped. MusicService polls playback only while this is above 0.
    private static int runningActivityCount = 0;

    public static int getRunningActivityCount() {
        return runningActivityCount;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .name("music.realm")
                .schemaVersion(1)
                .migration(new Migration())
                .build());
        LastPlayedStore.init(this);

        registerActivityLifecycleCallbacks(activityCounter);
    }

    private ActivityLifecycleCallbacks activityCounter = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The polling loop ended when the last activity stopped, so the first visible activity
            // asks the service to start it again.
            if (runningActivityCount++ == 0) {
                startService(new Intent(getApplicationContext(), MusicService.class)
                        .setAction("ACTION_CHECK_PLAYBACK"));
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            runningActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
