package com.callazo.androidmusicplayer.utils.music.events.constants;

/**
 * Codes returned by getMusicDataRequestType; each request event class returns one fixed value.
 */
public @interface MusicDataRequestType {
    /**
     * All music tracks
     */
    int ALL_TRACKS = 0;
    /**
     * A list of tracks divided into groups
     */
    int DIVIDED_TRACKS = 1;
}
