package com.callazo.androidmusicplayer.utils.music.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callazo.androidmusicplayer.utils.music.service.MusicService;

/**
 * Forwards headset plug changes to MusicService.
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_HEADSET_PLUG's "state" is 0 unplugged, 1 plugged. A missing state goes on as -1,
        // which the service ignores.
        context.startService(new Intent(context, MusicService.class)
                .setAction("ACTION_HEAD_SET_EVENT")
                .putExtra("state", intent.getIntExtra("state", -1)));
    }
}
