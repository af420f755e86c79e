/*
 * Empty marker type letting Artist and ArtistHeader share one list.
 */
package com.callazo.androidmusicplayer.utils.music.models;

public interface ArtistItem {
}
