/*
 * A playlist with public fields that can produce exactly four album-art URIs whatever its size.
 * Short lists are padded by repeating entries, long lists are cut to their first four, and an
 * empty list gives four nulls.
 */
package com.callazo.androidmusicplayer.utils.music.models;

import android.net.Uri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ParsedPlayList implements Serializable {

  public long id;
  public String name;
  public Date date;
  public boolean isOrderable;
  public ArrayList<MusicInfo> musicInfoArrayList;

  public ParsedPlayList(long id,
      String name, boolean isOrderable, Date date,
      ArrayList<MusicInfo> musicInfoArrayList) {

    this.id = id;
    this.name = name;
    this.isOrderable = isOrderable;
    this.date = date;
    this.musicInfoArrayList = musicInfoArrayList;
  }

  public List<Uri> getAlbumArts() {

    List<Uri> temp = new ArrayList<>();

    // A null or empty list still yields four slots. Null entries stand for missing art.
    if (musicInfoArrayList == null || musicInfoArrayList.size() == 0) {
      temp.add(null);
      temp.add(null);
      temp.add(null);
      temp.add(null);
    } else {

      for (int i = 0; i < musicInfoArrayList.size(); i++) {

        MusicInfo musicInfo = musicInfoArrayList.get(i);
        // Builds the same album-art URI as MusicInfo.getAlbumUri, straight from each track's id.
        temp.add(Uri.parse("content://media/external/audio/media/" + musicInfo.getId() + "/albumart"));
      }
      int listSize = temp.size();
      if (listSize > 4) {
        // subList returns a view of the first four entries, backed by the full list.
        temp = temp.subList(0, 4);
      } else {
        // Pads to four by repeating earlier entries: [a,b,c] becomes [a,b,c,a], [a,b] becomes
        // [a,b,a,b], and [a] becomes [a,a,a,a]. A size of exactly 4 matches no case and is left as
        // is.
        switch (listSize) {
          case 3:
            temp.add(3, temp.get(0));
            break;
          case 2:
            temp.add(2, temp.get(0));
            temp.add(3, temp.get(1));
            break;
          case 1:
            temp.add(1, temp.get(0));
            temp.add(2, temp.get(0));
            temp.add(3, temp.get(0));
            break;
        }
      }
    }
    return temp;
  }

  public int getNumberOfTracks() {
    // A null list counts as zero tracks.
    return (musicInfoArrayList == null) ? 0 : musicInfoArrayList.size();
  }
}
