/*
 * Music data requests implement this to report their MusicDataRequestType code.
 */
package com.callazo.androidmusicplayer.utils.music.events.request;

import com.callazo.androidmusicplayer.utils.music.events.constants.MusicDataRequestType;

public interface MusicDataRequestEvent {
    @MusicDataRequestType
    int getMusicDataRequestType();
}
