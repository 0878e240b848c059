/*
 * Carries four strings for one recommended item: image name, song name, artist name and an extra
 * string. All four are fixed in the constructor and exposed only through getters.
 */
package com.jalrelix.freemusic.model;

public class Recommend {
    private String nameImage;
    private String nameSong;
    private String nameArtist;
    /**
     * Stored as given. Nothing in this class joins it to the other fields.
     */
    private String appendString;

    public Recommend(String nameImage, String nameSong, String nameArtist, String appendString) {
        this.nameImage = nameImage;
        this.nameSong = nameSong;
        this.nameArtist = nameArtist;
        this.appendString = appendString;
    }

    public String getNameImage() {
        return nameImage;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    public String getAppendString() {
        return appendString;
    }
}
