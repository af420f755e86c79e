/*
 * Broadcast receiver that, while MusicService is running, registers one shared
 * IncomingCallListener with the TelephonyManager for call-state changes. The listener is static,
 * so it outlives receiver instances and is created and registered only while the field is null;
 * later broadcasts just rebind it to a fresh Context when its weak reference has been cleared.
 */
package com.callazo.androidmusicplayer.utils.music.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.callazo.androidmusicplayer.utils.music.service.MusicService;

/**
 * 전화 수신을 처리하는 리시버
 */
public class IncomingCallReceiver extends BroadcastReceiver {

    private static IncomingCallListener phoneListener;

    /**
     * Scans running services for a class name matching MusicService; a missing ActivityManager
     * counts as not running.
     */
    private boolean isMusicServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (MusicService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isMusicServiceRunning(context)) {
            // Rebinding first lets a listener whose Context was collected reach the service again.
            if (phoneListener != null && phoneListener.getContext() == null) {
                phoneListener.setContext(context);
            }
            TelephonyManager telephony = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null && phoneListener == null) {
                phoneListener = new IncomingCallListener(context);
                telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }
}
