/*
 * Holds a shared, initially empty song list created on the first getInstance call;
 * getArrayRecommend hands out that live list, so changes by any caller are seen by all others.
 */
package com.jalrelix.freemusic.manager;

import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;

public class SaveListRecommend {
    public static SaveListRecommend instance;

    private ArrayList<Song> arrayRecommend;

    public SaveListRecommend() {
        arrayRecommend = new ArrayList<>();
    }

    public ArrayList<Song> getArrayRecommend() {
        return arrayRecommend;
    }

    public static SaveListRecommend getInstance() {
        if (instance == null) {
            instance = new SaveListRecommend();
        }
        return instance;
    }
}
