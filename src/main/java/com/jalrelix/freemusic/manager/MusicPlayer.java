/*
 * Wraps one Android MediaPlayer behind a process-wide singleton and a small integer state machine.
 * setUP loads a song's stream URL and prepares it asynchronously, the prepared callback calls
 * play, and pause, resume and stop each act only from the state they expect. A finished track is
 * reported through the OnCompletionMedia callback the caller registers.
 */
package com.jalrelix.freemusic.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.jalrelix.freemusic.model.Song;

import java.io.IOException;

public class MusicPlayer implements MediaPlayer.OnCompletionListener {
    public static MusicPlayer instance;

    public static final int PLAYER_IDLE = -1;
    public static final int PLAYER_PLAY = 0;
    public static final int PLAYER_PAUSE = 1;
    public static final int PLAYER_STOP = 2;

    private MediaPlayer mediaPlayer;
    private int state = PLAYER_IDLE;
    private Song song;

    /**
     * Writes the state directly, skipping the checks the transition methods make; setting
     * PLAYER_IDLE, for example, lets the next prepared track start through play.
     */
    public void setState(int state) {
        this.state = state;
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public Song getSong() {
        return song;
    }

    private MusicPlayer() {
    }

    /**
     * The prepared callback starts playback only when state is PLAYER_IDLE, which stop leaves
     * behind; if the state is still PLAYER_PLAY or PLAYER_PAUSE, the new track is prepared but
     * stays silent.
     */
    public void setUP(Song song) {
        try {
            this.song = song;
            // A player left by an earlier call, still preparing or without a source, is released
            // so that its onPrepared cannot start the new one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(song.getDataSong());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    play();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        if (state == PLAYER_IDLE) {
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
            state = PLAYER_PLAY;
        }
    }

    public void pause() {
        if (state == PLAYER_PLAY) {
            mediaPlayer.pause();
            state = PLAYER_PAUSE;
        }
    }

    public void resume() {
        if (state == PLAYER_PAUSE) {
            mediaPlayer.start();
            state = PLAYER_PLAY;
        }
    }

    /**
     * The player is released and set to null here, so after stop the next track needs setUP again
     * before play or resume can act.
     */
    public void stop() {
        if (state == PLAYER_PLAY || state == PLAYER_PAUSE) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            state = PLAYER_IDLE;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Forwards to the callback given to setOnCompletionMedia, which must be set before any
        // track reaches its end.
        onCompletionMedia.completion();
    }

    public void setOnCompletionMedia(OnCompletionMedia onCompletionMedia) {
        this.onCompletionMedia = onCompletionMedia;
    }

    private OnCompletionMedia onCompletionMedia;

    public interface OnCompletionMedia {
        void completion();
    }
}
