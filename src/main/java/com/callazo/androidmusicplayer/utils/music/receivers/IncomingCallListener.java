/*
 * Phone-state listener that forwards ringing and idle call states to MusicService as an
 * ACTION_PHONE_INCOMING_EVENT start command with the state as an extra. It holds its Context
 * weakly, so getContext may return null once that Context is collected.
 */
package com.callazo.androidmusicplayer.utils.music.receivers;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.callazo.androidmusicplayer.utils.music.service.MusicService;

import java.lang.ref.WeakReference;

/**
 * 전화 수신 상태를 감지하여 필요한 행동을 정의하는 리스너
 */
public class IncomingCallListener extends PhoneStateListener {

    private WeakReference<Context> contextRef;

    public IncomingCallListener(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * A live Context is kept; a new one is taken only after the old reference is cleared.
     */
    public void setContext(Context context) {
        if (getContext() == null)
            this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Context context = getContext();
        // Off-hook is not forwarded; only ringing and the return to idle reach the service.
        if (context != null && (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_IDLE)) {
            context.startService(new Intent(context, MusicService.class)
                    .setAction("ACTION_PHONE_INCOMING_EVENT")
                    .putExtra("state", state));
        }
    }
}
