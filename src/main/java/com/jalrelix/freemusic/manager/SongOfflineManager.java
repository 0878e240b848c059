package com.jalrelix.freemusic.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;

/**
 * Reads the music stored on the device from the MediaStore audio table, by title.
 */
public class SongOfflineManager {
    private static final String ALBUM_ART = "content://media/external/audio/albumart/";
    private Context context;

    public SongOfflineManager(Context context) {
        this.context = context;
    }

    public ArrayList<Song> getItemsSongOffline() {
        ArrayList<Song> songs = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            int idAlbum = cursor.getInt(1);
            // the file path is what the player opens; a device song has no link to share
            songs.add(new Song(cursor.getInt(0), idAlbum, ALBUM_ART + idAlbum, cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getLong(5), ""));
        }
        cursor.close();
        return songs;
    }
}
