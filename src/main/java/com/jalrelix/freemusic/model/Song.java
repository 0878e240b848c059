package com.jalrelix.freemusic.model;

import java.io.Serializable;

/**
 * One track, online or on the device. dataSong is what the player opens: a stream URL or a file
 * path. Online tracks have no album, so they pass -1 as idAlbum.
 */
public class Song implements Serializable {
    private int id;
    private int idAlbum;
    private String imageSong;
    private String nameSong;
    private String artistSong;
    private String dataSong;
    private long duration;
    private String linkShare;

    public Song(int id, int idAlbum, String imageSong, String nameSong, String artistSong, String dataSong, long duration, String linkShare) {
        this.id = id;
        this.idAlbum = idAlbum;
        this.imageSong = imageSong;
        this.nameSong = nameSong;
        this.artistSong = artistSong;
        this.dataSong = dataSong;
        this.duration = duration;
        this.linkShare = linkShare;
    }

    public String getImageSong() {
        return imageSong;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getArtistSong() {
        return artistSong;
    }

    public String getDataSong() {
        return dataSong;
    }

    public long getDuration() {
        return duration;
    }

    public String getLinkShare() {
        return linkShare;
    }
}
