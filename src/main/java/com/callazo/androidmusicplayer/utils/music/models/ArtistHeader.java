/*
 * Marks a section of the artist list with the text shown above it, and shares the ArtistItem type
 * so it can sit in the same list as Artist. Equality and hash code use only headerText, which
 * convertToArtistItem relies on to add each header once.
 */
package com.callazo.androidmusicplayer.utils.music.models;

public class ArtistHeader implements ArtistItem {

    public String headerText;

    public ArtistHeader(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public boolean equals(Object obj) {
        // A String argument is compared with headerText. Two headers match when their texts match
        // or both are null.
        if (this != obj) {
            if (obj == null) return false;

            if (obj instanceof String) {
                return headerText.equals(obj);
            }

            if (getClass() != obj.getClass()) return false;
            ArtistHeader other = (ArtistHeader) obj;

            if (headerText != null) {
                return headerText.equals(other.headerText);
            } else {
                if (other.headerText != null) return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return headerText != null ? headerText.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ArtistHeader{" +
                "headerText='" + headerText + '\'' +
                '}';
    }
}
