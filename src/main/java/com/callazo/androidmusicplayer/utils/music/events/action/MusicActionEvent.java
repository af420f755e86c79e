/*
 * Playback command events implement this to report their MusicPlayActions code, and are
 * Serializable.
 */
package com.callazo.androidmusicplayer.utils.music.events.action;

import com.callazo.androidmusicplayer.utils.music.events.constants.MusicPlayActions;

import java.io.Serializable;

public interface MusicActionEvent extends Serializable {
    @MusicPlayActions
    int getMusicPlayAction();
}
