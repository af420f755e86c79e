/*
 * Integer codes returned by getMusicPlayAction, one distinct value from 0 to 7 for each command.
 */
package com.callazo.androidmusicplayer.utils.music.events.constants;

public @interface MusicPlayActions {
    int PLAY = 0;
    int PAUSE = 1;
    int RESUME = 2;
    int SEEK = 3;
    int SKIP_TO_NEXT = 4;
    int SKIP_TO_PREVIOUS = 5;
    int TOGGLE_SHUFFLE = 6;
    int CHANGE_REPEAT_MODE = 7;
}
