/*
 * Checks playback from end to end: tapping songs, pausing and resuming from the now-playing bar
 * and the player screen, seeking, next and previous, repeat and shuffle at a track's end, sharing
 * and the sleep timer. Taps only record service starts, so each step calls runService to let
 * ServiceMedia act on them; some steps instead send commands to the service controller or to
 * MusicPlayer directly. playing() checks that MusicPlayer is in its play state and returns its
 * song, so every comparison made through it also asserts that playback is running.
 */
package com.jalrelix.freemusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrelix.freemusic.activity.DetailTopPlaylistActivity;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.activity.PlaySongActivity;
import com.jalrelix.freemusic.dialog.SleepModeDialog;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.service.ServiceMedia;
import com.triggertrap.seekarc.SeekArc;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

public class PlaybackTest extends AppTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(android.app.Activity activity, int id) {
        // Returns the resource id the image's drawable was created from, so icons are compared as
        // ids.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Song playing() {
        assertEquals(MusicPlayer.PLAYER_PLAY, MusicPlayer.getInstance().getState());
        return MusicPlayer.getInstance().getSong();
    }

    /** Plays the first song of the top chart from the Discovery tab. */
    private MainActivity startPlaying() throws Exception {
        MainActivity main = startMain();
        row(main, R.id.recycler_recommend, 0).performClick();
        runService();
        return main;
    }

    @Test
    public void aTappedSongPlaysAndShowsInTheBarOfEveryOpenScreen() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.relative_title_1).performClick();
        DetailTopPlaylistActivity detail = open(main, DetailTopPlaylistActivity.class);
        assertEquals(50, DetailTopPlaylistActivity.arrayList.size());
        // The first title shows all 50 chart songs in order, so row 2 is chart song 2.
        row(detail, R.id.recyclerViewSong, 2).performClick();
        runService();
        Song song = DiscoveryFragment.arraySong50Recommend.get(2);
        assertEquals(song.getDataSong(), playing().getDataSong());
        assertEquals(song.getNameSong(), text(main, R.id.txt_name_play));
        assertEquals(song.getArtistSong(), text(main, R.id.txt_artist_play));
        assertEquals(song.getNameSong(), text(detail, R.id.txt_name_play));
        // isRunningService reads 1 once the service has handled the play command.
        assertEquals(1, MainActivity.isRunningService);

        // Pausing from the detail screen's bar turns the icon to play in the bars of both open
        // screens.
        detail.findViewById(R.id.img_play_pause).performClick();
        runService();
        assertEquals(MusicPlayer.PLAYER_PAUSE, MusicPlayer.getInstance().getState());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(main, R.id.img_play_pause));
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(detail, R.id.img_play_pause));
    }

    @Test
    public void aSongSetUpWhileAnotherIsPreparingIsTheOneThatPlays() {
        MusicPlayer player = MusicPlayer.getInstance();
        // The second setUP comes before the looper has run, while the first source may still be
        // preparing; after idling, the second song must be the one playing.
        player.setUP(new Song(1, -1, "", "One", "Me", "http://api.soundcloud.com/tracks/1/stream", 180000, ""));
        player.setUP(new Song(2, -1, "", "Two", "Me", "http://api.soundcloud.com/tracks/2/stream", 180000, ""));
        idle();
        assertEquals(MusicPlayer.PLAYER_PLAY, player.getState());
        assertTrue(player.getMediaPlayer().isPlaying());
    }

    @Test
    public void pauseAndResumeFromTheBarAndThePlayerScreenTurnEveryIcon() throws Exception {
        MainActivity main = startPlaying();
        main.findViewById(R.id.img_play_pause).performClick();
        runService();
        assertEquals(MusicPlayer.PLAYER_PAUSE, MusicPlayer.getInstance().getState());
        // statusPlayMusic reads 1 while playback is paused.
        assertEquals(1, ServiceMedia.statusPlayMusic);
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(main, R.id.img_play_pause));

        main.findViewById(R.id.relative_layout).performClick();
        PlaySongActivity player = open(main, PlaySongActivity.class);
        // A player screen opened while paused shows the play circle; tapping it resumes playback
        // and turns the icons of both the screen and the bar to pause.
        assertEquals(R.drawable.ic_play_circle, icon(player, R.id.img_play_song));
        player.findViewById(R.id.img_play_song).performClick();
        runService();
        assertEquals(MusicPlayer.PLAYER_PLAY, MusicPlayer.getInstance().getState());
        assertEquals(R.drawable.ic_pause_circle, icon(player, R.id.img_play_song));
        assertEquals(R.drawable.ic_pause_black_24dp, icon(main, R.id.img_play_pause));
    }

    @Test
    public void playerScreenShowsTheSongSeeksWalksTheListAndKeepsRepeatAndShuffle() throws Exception {
        MainActivity main = startPlaying();
        ArrayList<Song> chart = DiscoveryFragment.arraySong50Recommend;
        Song first = chart.get(0);
        // an hour-long copy of the playing song, to read the end label with hours
        Song hourLong = new Song(1, -1, first.getImageSong(), first.getNameSong(), first.getArtistSong(), first.getDataSong(), 3725000, first.getLinkShare());
        // The song comes from the intent, so the screen's labels and end time follow hourLong,
        // while MusicPlayer keeps its 180000 ms source.
        Intent intent = new Intent(main, PlaySongActivity.class).putExtra(MainActivity.KEY_SONG_CURRENT, hourLong);
        ActivityController<PlaySongActivity> screen = Robolectric.buildActivity(PlaySongActivity.class, intent).setup().visible();
        PlaySongActivity player = screen.get();
        assertEquals(first.getNameSong(), text(player, R.id.txt_name_song));
        assertEquals(first.getArtistSong(), text(player, R.id.txt_artist_song));
        assertEquals(first.getNameSong(), player.getSupportActionBar().getTitle());

        MusicPlayer.getInstance().getMediaPlayer().seekTo(65000);
        // Advancing the clock by 250 ms lets the screen's timed update read the new position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("1:05", text(player, R.id.txt_time_begin));
        // The end label takes hourLong's 3725000 ms, which is 62 min 5 s, shown as 1:02:05; the
        // start label shows 65000 ms as 1:05.
        assertEquals("1:02:05", text(player, R.id.txt_time_end));
        SeekBar seekBar = player.findViewById(R.id.seek_bar);
        // Progress is a percentage of the player's own 180000 ms: 65000 / 180000 is 36.1, shown as
        // 36, and setting the bar to 50 then seeks to 90000.
        assertEquals(36, seekBar.getProgress());
        seekBar.setProgress(50);
        // The seek is requested through onStopTrackingTouch, which is called here as a finished
        // drag would call it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle();
        assertEquals(90000, MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition());

        player.findViewById(R.id.img_next_song).performClick();
        runService();
        assertEquals(chart.get(1).getDataSong(), playing().getDataSong());
        assertEquals(chart.get(1).getNameSong(), text(player, R.id.txt_name_song));
        assertEquals(chart.get(1).getNameSong(), text(main, R.id.txt_name_play));
        player.findViewById(R.id.img_back_song).performClick();
        // Both prev commands queue up and run in one runService: song 1 goes to 0, then 0 wraps
        // round to the last song, 49.
        player.findViewById(R.id.img_back_song).performClick();
        runService();
        assertEquals(chart.get(49).getDataSong(), playing().getDataSong());

        // From the reset value 0, repeat taps step to 2 and then to 1, and a shuffle tap steps
        // from 4 to 3; each change is saved in SharePreSongManager.
        player.findViewById(R.id.img_repeat).performClick();
        assertEquals(2, ServiceMedia.stateRepeat);
        assertEquals(R.drawable.repeat, icon(player, R.id.img_repeat));
        player.findViewById(R.id.img_repeat).performClick();
        assertEquals(1, ServiceMedia.stateRepeat);
        assertEquals(R.drawable.repeat_one, icon(player, R.id.img_repeat));
        player.findViewById(R.id.img_shuffle).performClick();
        assertEquals(3, ServiceMedia.stateShuffle);
        assertEquals(R.drawable.shuffle, icon(player, R.id.img_shuffle));
        SharePreSongManager preferences = SharePreSongManager.getInstanceFavorite(player);
        assertEquals(1, preferences.getRepeat(player));
        assertEquals(3, preferences.getShuffle(player));

        player.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        // Sharing opens a chooser whose wrapped intent sends the song name, a newline and the
        // song's share link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(chart.get(49).getNameSong() + "\n" + chart.get(49).getLinkShare(), send.getStringExtra(Intent.EXTRA_TEXT));

        // a closed player screen stops following the song
        screen.pause().stop().destroy();
        // After destroy, seeking and advancing the clock must leave the start label unchanged.
        String shown = text(player, R.id.txt_time_begin);
        MusicPlayer.getInstance().getMediaPlayer().seekTo(150000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(shown, text(player, R.id.txt_time_begin));
    }

    private void endTrack() {
        // Fires the completion listener as the end of the track would, then delivers any service
        // commands that follow from it.
        shadowOf(MusicPlayer.getInstance().getMediaPlayer()).invokeCompletionListener();
        runService();
    }

    @Test
    public void atATracksEndRepeatAndShuffleChooseTheNextSong() throws Exception {
        startPlaying();
        ArrayList<Song> chart = DiscoveryFragment.arraySong50Recommend;
        // Repeat 1 replays the same song; repeat 0 moves on to the next song.
        ServiceMedia.stateRepeat = 1;
        endTrack();
        assertEquals(chart.get(0).getDataSong(), playing().getDataSong());
        ServiceMedia.stateRepeat = 0;
        endTrack();
        assertEquals(chart.get(1).getDataSong(), playing().getDataSong());

        // Prev commands go straight to the existing controller that startPlaying created, each
        // with its own start id.
        service.withIntent(new Intent("com.example.player.prev")).startCommand(0, 99);
        idle();
        assertEquals(chart.get(0).getDataSong(), playing().getDataSong());
        service.withIntent(new Intent("com.example.player.prev")).startCommand(0, 100);
        idle();
        assertEquals(chart.get(49).getDataSong(), playing().getDataSong());
        // At the last song with repeat 0, the track's end pauses instead of wrapping; with repeat
        // 2 it wraps round to song 0.
        endTrack();
        assertEquals(MusicPlayer.PLAYER_PAUSE, MusicPlayer.getInstance().getState());
        assertEquals(1, ServiceMedia.statusPlayMusic);
        ServiceMedia.stateRepeat = 2;
        endTrack();
        assertEquals(chart.get(0).getDataSong(), playing().getDataSong());

        ServiceMedia.stateShuffle = 3;
        int inOrder = 0;
        // Repeat is still 2 here. There are three track ends starting from song 0 with shuffle on;
        // if all three landed on songs 1, 2 and 3 in order, shuffle would have changed nothing.
        for (int i = 1; i <= 3; i++) {
            endTrack();
            inOrder += playing().getDataSong().equals(chart.get(i).getDataSong()) ? 1 : 0;
        }
        assertTrue(inOrder < 3);
    }

    @Test
    public void sleepTimerStopsPlaybackAndTheService() throws Exception {
        MainActivity main = startPlaying();
        shadowOf(main).clickMenuItem(R.id.miSleepMode);
        SleepModeDialog dialog = (SleepModeDialog) ShadowDialog.getLatestDialog();
        assertEquals("OFF", ((TextView) dialog.findViewById(R.id.txt_number_sleep)).getText().toString());
        SeekArc arc = dialog.findViewById(R.id.seek_bar_sleep);
        // The arc needs a size to map touches; laid out from 0,0 to 200,200, its center is at
        // 100,100.
        arc.layout(0, 0, 200, 200);
        // a touch at three o'clock: a quarter turn
        long now = SystemClock.uptimeMillis();
        // The point 200,100, to the right of the center, is a quarter turn, which the dialog shows
        // as 30 minutes.
        arc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        arc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 100, 0));
        assertEquals("30 minutes", ((TextView) dialog.findViewById(R.id.txt_number_sleep)).getText().toString());
        dialog.findViewById(R.id.btn_done).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(android.content.Context.ALARM_SERVICE));
        // Pressing done with 30 minutes selected schedules an alarm.
        assertNotNull(alarms.peekNextScheduledAlarm());
        // set back to OFF (a touch at twelve o'clock), then to 30 minutes again
        for (int x : new int[]{100, 200}) {
            shadowOf(main).clickMenuItem(R.id.miSleepMode);
            dialog = (SleepModeDialog) ShadowDialog.getLatestDialog();
            arc = dialog.findViewById(R.id.seek_bar_sleep);
            arc.layout(0, 0, 200, 200);
            // With x at 100 the touch lands at 100,0, straight above the center, which sets OFF
            // and clears the alarm; with x at 200 it lands at 200,100 and schedules the alarm
            // again.
            arc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, x - 100, 0));
            dialog.findViewById(R.id.btn_done).performClick();
            assertEquals(x == 200, alarms.peekNextScheduledAlarm() != null);
        }

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm falls due about 30 minutes, or 1800000 ms, from now, within 5000 ms.
        assertEquals(30 * 60 * 1000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 5000);
        alarms.fireAlarm(alarm);
        idle();
        // Firing the alarm stops playback in the idle state, sets isRunningService to 2 and
        // requests a stop of the service.
        assertEquals(MusicPlayer.PLAYER_IDLE, MusicPlayer.getInstance().getState());
        assertEquals(2, MainActivity.isRunningService);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        // The stop is only recorded, so the controller is destroyed here to run the service's
        // teardown before the bar icon is checked.
        service.destroy();
        idle();
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(main, R.id.img_play_pause));
        shadowOf(main).clickMenuItem(R.id.miSleepMode);
        dialog = (SleepModeDialog) ShadowDialog.getLatestDialog();
        // After the timer has fired, the dialog opens at OFF again.
        assertEquals("OFF", ((TextView) dialog.findViewById(R.id.txt_number_sleep)).getText().toString());
    }
}
