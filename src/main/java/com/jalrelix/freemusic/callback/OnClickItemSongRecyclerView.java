package com.jalrelix.freemusic.callback;

import com.jalrelix.freemusic.model.Song;

public interface OnClickItemSongRecyclerView {
    /**
     * Passes the tapped song, its list position and the caller's check value.
     */
    void onClickItemSong(Song song, int pos, int check);
}
