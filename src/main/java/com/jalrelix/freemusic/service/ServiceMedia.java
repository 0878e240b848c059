package com.jalrelix.freemusic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jalrelix.freemusic.activity.DetailTopPlaylistActivity;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.fragment.PlaylistFragment;
import com.jalrelix.freemusic.fragment.SearchFragment;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.SongOfflineManager;
import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;
import java.util.Random;

/**
 * Plays the list a song was tapped in: PLAY_FIRST starts the tapped song, then play, next and prev
 * act on that list. Each screen sends and listens under its own action prefix, so every action is
 * answered whatever its prefix, and every change is broadcast under all of them.
 */
public class ServiceMedia extends Service implements MusicPlayer.OnCompletionMedia {
    /** 3 shuffle on, 4 off. */
    public static int stateShuffle = 4;
    /** 0 off, 1 repeat one, 2 repeat all. */
    public static int stateRepeat = 0;
    /** 0 playing, anything else paused. */
    public static int statusPlayMusic = 0;
    private static final String[] PREFIXES = {"com.example.player.", "com.example.musicapp.musicplayer.", "com.example.appauthor.musicplayer."};
    private final Random random = new Random();
    private ArrayList<Song> songs = new ArrayList<>();
    private int position;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action.equals("PLAY_FIRST")) {
            Song song = (Song) intent.getExtras().getSerializable(MainActivity.KEY_CURRENT_SONG);
            songs = listOf(intent.getExtras().getInt(MainActivity.KEY_TYPE));
            position = 0;
            for (int i = 0; i < songs.size(); i++) {
                if (songs.get(i).getDataSong().equals(song.getDataSong())) {
                    position = i;
                }
            }
            playSong(song, "clicksong", "CLICK_ITEM_SONG");
        } else if (action.endsWith(".play")) {
            if (MusicPlayer.getInstance().getState() == MusicPlayer.PLAYER_PLAY) {
                MusicPlayer.getInstance().pause();
                statusPlayMusic = 1;
            } else if (MusicPlayer.getInstance().getState() == MusicPlayer.PLAYER_PAUSE) {
                MusicPlayer.getInstance().resume();
                statusPlayMusic = 0;
            }
            broadcast("play", null, null);
        } else if (action.endsWith(".next")) {
            move(1, "next");
        } else if (action.endsWith(".prev")) {
            move(-1, "prev");
        }
        return START_NOT_STICKY;
    }

    private ArrayList<Song> listOf(int type) {
        ArrayList<Song> list = null;
        switch (type) {
            case MainActivity.TYPE_MY_MUSIC:
                list = new SongOfflineManager(this).getItemsSongOffline();
                break;
            case MainActivity.TYPE_RECOMMEND:
                list = DiscoveryFragment.arraySong50Recommend;
                break;
            case MainActivity.TYPE_TOP_PLAY_LIST:
            case MainActivity.TYPE_GENRES:
                list = DetailTopPlaylistActivity.arrayList;
                break;
            case MainActivity.TYPE_SEARCH:
                list = SearchFragment.listSongSearch;
                break;
            case MainActivity.TYPE_PLAY_LIST:
                list = PlaylistFragment.listSongPlayList;
                break;
        }
        // a copy: the screens refill their lists in place
        return list == null ? new ArrayList<Song>() : new ArrayList<>(list);
    }

    private void move(int step, String action) {
        if (songs.isEmpty()) {
            return;
        }
        if (stateShuffle == 3) {
            position = random.nextInt(songs.size());
        } else {
            position = (position + step + songs.size()) % songs.size();
        }
        playSong(songs.get(position), action, action);
    }

    private void playSong(Song song, String action, String key) {
        MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().setOnCompletionMedia(this);
        MusicPlayer.getInstance().setUP(song);
        statusPlayMusic = 0;
        MainActivity.isRunningService = 1;
        broadcast(action, key, song);
    }

    private void broadcast(String action, String key, Song song) {
        for (String prefix : PREFIXES) {
            Intent intent = new Intent(prefix + action);
            if (song != null) {
                intent.putExtra(key, song);
            }
            sendBroadcast(intent);
        }
    }

    /**
     * At a track's end: the same one with repeat one; at the end of the list, the first one with
     * repeat all and a pause with repeat off; else the next one (a random one with shuffle on).
     */
    @Override
    public void completion() {
        if (stateRepeat == 1) {
            playSong(MusicPlayer.getInstance().getSong(), "next", "next");
        } else if (stateRepeat == 0 && stateShuffle != 3 && position == songs.size() - 1) {
            MusicPlayer.getInstance().pause();
            statusPlayMusic = 1;
            broadcast("play", null, null);
        } else {
            move(1, "next");
        }
    }

    @Override
    public void onDestroy() {
        statusPlayMusic = 1;
        broadcast("play", null, null);
        super.onDestroy();
    }
}
