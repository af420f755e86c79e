/*
 * Turns a map of per-artist track lists into Artist rows, either alone or with ArtistHeader
 * entries placed before groups, using ArtistItem as the shared list type. Each Artist takes its
 * name and art URI from the first track of its list and keeps the track count as text. Map order
 * decides row order, because the map is a LinkedHashMap. Equality and hash code depend only on the
 * artist name, and equals also accepts a bare String holding the name.
 */
package com.callazo.androidmusicplayer.utils.music.models;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Artist implements ArtistItem, Serializable {

    private String artistName;
    /**
     * Holds the count as text with a trailing space, as built by the converters.
     */
    private String numberOfTracks;
    private String albumArtUriString;
    private ArrayList<MusicInfo> musicInfoArrayList;

    public Artist(String artistName, String numberOfTracks, String albumArtUriString,
                  ArrayList<MusicInfo> musicInfoArrayList) {

        this.artistName = artistName;
        this.numberOfTracks = numberOfTracks;
        this.albumArtUriString = albumArtUriString;
        this.musicInfoArrayList = musicInfoArrayList;
    }

    public static ArrayList<Artist> convertToArtist(LinkedHashMap<String,
            ArrayList<MusicInfo>> dividedMusicInfoByArtistName) {

        ArrayList<Artist> artistArrayList = new ArrayList<>();
        // Iterates in the map's insertion order, so the returned list keeps the order in which
        // groups were put into the map.
        Collection<ArrayList<MusicInfo>> listCollection = dividedMusicInfoByArtistName.values();
        Iterator<ArrayList<MusicInfo>> iterator = listCollection.iterator();
        while (iterator.hasNext()) {
            ArrayList<MusicInfo> musicInfoList = iterator.next();
            // Each list in the map must be non-empty, because get(0) throws on an empty list. The
            // name and the art URI come from the first track only.
            String artistName = musicInfoList.get(0).getArtist();
            String albumUriString = musicInfoList.get(0).getUriString();
            // A group of 3 tracks gives "3 ", with the trailing space.
            String numberOfTracks = musicInfoList.size() + " ";
            artistArrayList.add(new Artist(artistName, numberOfTracks, albumUriString, musicInfoList));
        }

        return artistArrayList;
    }

    public static ArrayList<ArtistItem> convertToArtistItem(LinkedHashMap<String,
            ArrayList<MusicInfo>> dividedMusicInfoByArtistName) {

        ArrayList<ArtistItem> artistItemList = new ArrayList<>();
        Collection<ArrayList<MusicInfo>> listCollection = dividedMusicInfoByArtistName.values();
        Iterator<ArrayList<MusicInfo>> iterator = listCollection.iterator();
        while (iterator.hasNext()) {
            ArrayList<MusicInfo> musicInfoList = iterator.next();
            String artistName = musicInfoList.get(0).getArtist();

            String artistHeaderText = "";
            // Takes the first character of the name, so an empty name throws here. Headers are
            // case-sensitive: "abba" and "Abba" get separate "a" and "A" headers.
            artistHeaderText += artistName.charAt(0);
            if (TextUtils.isDigitsOnly(artistHeaderText)) {
                /**
                 * Artists whose name starts with a digit share the '#' header.
                 */
                artistHeaderText = "#";
            }

            String albumUriString = musicInfoList.get(0).getUriString();
            String numberOfTracks = musicInfoList.size() + " ";

            ArtistHeader artistHeader = new ArtistHeader(artistHeaderText);

            // contains matches headers by text, so each distinct header is added only once, before
            // the first group that produces it. With groups in the order A, B, A2, the result is
            // header A, A, header B, B, A2, so A2 sits under B.
            if (!artistItemList.contains(artistHeader)) {
                artistItemList.add(artistHeader);
            }

            artistItemList.add(new Artist(artistName, numberOfTracks, albumUriString, musicInfoList));
        }

        return artistItemList;
    }

    @Override
    public boolean equals(Object obj) {
        // Two artists are equal when their names are equal or both null. A String argument is
        // compared directly with the name.
        if (this != obj) {
            if (obj == null) return false;

            if (obj instanceof String) {
                return artistName.equals(obj);
            }

            if (getClass() != obj.getClass()) return false;
            Artist other = (Artist) obj;
            if (artistName != null) {
                return artistName.equals(other.artistName);
            } else {
                if (other.artistName != null) return false;
            }

        }
        return true;
    }

    public Uri getAlbumArtUri() {
        // Appends "/albumart" to the first track's content URI: ".../media/42" becomes
        // ".../media/42/albumart".
        return Uri.parse(this.albumArtUriString + "/albumart");
    }

    public String getArtistName() {
        return artistName;
    }

    public ArrayList<MusicInfo> getMusicInfoArrayList() {
        return musicInfoArrayList;
    }

    public String getNumberOfTracks() {
        return numberOfTracks;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the name, and a null name hashes to 0.
        return this.artistName != null ? this.artistName.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Artist{" +
                "artistName='" + artistName + '\'' +
                ", numberOfTracks='" + numberOfTracks + '\'' +
                ", albumArtUriString=" + albumArtUriString +
                ", musicInfoArrayList=" + musicInfoArrayList +
                '}';
    }
}
