/*
 * Holds a playlist's numeric id, its name and its list of songs. Only the name can be changed
 * after construction. Serializing an instance also serializes the list, so any songs in it must be
 * serializable too.
 */
package com.jalrelix.freemusic.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Arraylist<Song> of playlist
 */

public class PlaylistSong implements Serializable {
    private int id;
    private String namePlaylist;
    private ArrayList<Song> arrayList;

    public PlaylistSong(int id, String namePlaylist, ArrayList<Song> arrayList) {
        this.id = id;
        this.namePlaylist = namePlaylist;
        this.arrayList = arrayList;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this playlist.
     */
    public ArrayList<Song> getArrayList() {
        return arrayList;
    }

    public int getId() {
        return id;
    }

    public void setNamePlaylist(String namePlaylist) {
        this.namePlaylist = namePlaylist;
    }

    public String getNamePlaylist() {
        return namePlaylist;
    }
}
