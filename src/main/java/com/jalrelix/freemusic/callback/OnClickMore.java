package com.jalrelix.freemusic.callback;

import android.support.v7.widget.PopupMenu;

import com.jalrelix.freemusic.model.Song;

public interface OnClickMore {
    /**
     * Hands over the popup menu opened for a song, together with its list position.
     */
    void onClickMore(PopupMenu popupMenu, Song song, int position);
}
