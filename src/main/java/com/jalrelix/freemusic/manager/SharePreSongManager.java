/*
 * Keeps the user's playlists and three playback settings on the device. Playlists live in memory
 * as an ArrayList of PlaylistSong that addNamePlayList and deletePlaylist edit. savePlaylist
 * writes the list as one Gson JSON string to the KeyPlaylist preference file, and getArrayPlaylist
 * reads it back to replace the in-memory list. Shuffle, repeat and sleep mode are plain ints in
 * the default shared preferences, each with its own put and get pair.
 */
package com.jalrelix.freemusic.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrelix.freemusic.model.PlaylistSong;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SharePreSongManager {

    public static final String KEY_SHARE_SONG = "SharePreSong";
    public static final String KEY_JSON_SONG = "json_data_song";
    public static final String KEY_PLAYLIST = "KeyPlaylist";
    public static final String KEY_JSON_PLAYLIST = "json_data_playlist";
    private static final String KEY_REPEAT = "KEY_REPEAT";
    private static final String KEY_SHUFLLE = "KEY_SHUFLLE";
    private static final String KEY_SLEEP_MODE = "KEY_SLEEP_MODE";

    public static SharePreSongManager sharePreSong;
    public Context context;
    private SharedPreferences pref;
    private ArrayList<PlaylistSong> arrayStringAddPlaylist;

    public SharePreSongManager(Context context) {
        this.context = context;
        arrayStringAddPlaylist = new ArrayList<PlaylistSong>();

    }

    /**
     * Keeps the Context passed on the first call; later calls return the same object and ignore
     * their argument.
     */
    public static SharePreSongManager getInstanceFavorite(Context context) {
        if (sharePreSong == null) {
            sharePreSong = new SharePreSongManager(context);
        }
        return sharePreSong;
    }

    public void addNamePlayList(PlaylistSong playlistSong) {
        arrayStringAddPlaylist.add(playlistSong);
    }

    public ArrayList<PlaylistSong> getArrayStringAddPlaylist() {
        return arrayStringAddPlaylist;
    }

    /**
     * Edits only the in-memory list, and the stored copy changes only when savePlaylist runs; a
     * position outside 0 to size-1 makes ArrayList throw IndexOutOfBoundsException.
     */
    public void deletePlaylist(int position) {
        arrayStringAddPlaylist.remove(position);
    }

    public void setArrayStringAddPlaylist(ArrayList<PlaylistSong> arrayStringAddPlaylist) {
        this.arrayStringAddPlaylist = arrayStringAddPlaylist;
    }

    /**
     * Overwrites the whole stored value with the current list, so a list never loaded through
     * getArrayPlaylist replaces playlists saved earlier; apply updates the in-memory preferences
     * at once and writes to disk in the background.
     */
    public void savePlaylist() {
        String json_arrStringPlaylist = new Gson().toJson(getArrayStringAddPlaylist());
        pref = context.getSharedPreferences(KEY_PLAYLIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_JSON_PLAYLIST, json_arrStringPlaylist);
        editor.apply();
    }

    /**
     * Returns null when nothing has been saved or the stored string is empty; otherwise the
     * decoded list becomes the in-memory list and that same object is returned, so edits to the
     * result change it.
     */
    public ArrayList<PlaylistSong> getArrayPlaylist() {
        ArrayList<PlaylistSong> arrPlaylistResult = null;
        pref = context.getSharedPreferences(KEY_PLAYLIST, Context.MODE_PRIVATE);
        if (pref.getString(KEY_JSON_PLAYLIST, null) != null) {
            if (!pref.getString(KEY_JSON_PLAYLIST, null).equals("")) {
                String json_playlist = pref.getString(KEY_JSON_PLAYLIST, null);
                Type type_playlist = new TypeToken<ArrayList<PlaylistSong>>() {
                }.getType();
                arrayStringAddPlaylist = new Gson().fromJson(json_playlist, type_playlist);
                arrPlaylistResult = arrayStringAddPlaylist;
            }
        }

        return arrPlaylistResult;

    }

    public void putShuffle(Context context, int value) {
        SharedPreferences sharedPreferences
                = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_SHUFLLE, value);
        editor.apply();
    }

    public int getShuffle(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        // With no saved value, shuffle reads as 4, while repeat and sleep mode below default to 0.
        return sharedPreferences.getInt(KEY_SHUFLLE, 4);
    }

    public void putRepeat(Context context, int value) {
        SharedPreferences sharedPreferences
                = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_REPEAT, value);
        editor.apply();
    }

    public int getRepeat(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(KEY_REPEAT, 0);
    }

    public void putSleepMode(Context context, int value) {
        SharedPreferences sharedPreferences
                = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_SLEEP_MODE, value);
        editor.apply();
    }

    public int getSleepMode(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.
                getDefaultSharedPreferences(context);
        return sharedPreferences.getInt(KEY_SLEEP_MODE, 0);
    }
}
