package com.jalrelix.freemusic.callback;

import com.jalrelix.freemusic.model.Song;

public interface OnClickItemSongRecyclerView {
    /**
     * Passes the tapped song, its list position and the list type (MainActivity.TYPE_*).
     */
    void onClickItemSong(Song song, int position, int type);
}
