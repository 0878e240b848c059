/*
 * Reports either a list of songs on success or an error code on failure.
 */
package com.jalrelix.freemusic.callback;

import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;

public interface AutoCompleteRequestCallback {
    void onSuccess(ArrayList<Song> arrString);

    void onFail(String errorCode);
}
