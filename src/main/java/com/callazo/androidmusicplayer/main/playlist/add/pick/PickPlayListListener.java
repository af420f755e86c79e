package com.callazo.androidmusicplayer.main.playlist.add.pick;

/**
 * 음악 선택과 관련된 인터페이스
 */

public interface PickPlayListListener {
  /**
   * Receives the value of PlayList.getId() for the tapped playlist.
   */
  void onPlayListPicked(long id);
  void onTrackPicked(int trackPosition);
  void onArtistPicked(String artistname);
}
