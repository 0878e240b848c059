/*
 * Base for the app's Robolectric tests: before each test it starts MusicApiServer, resets static
 * app state and makes every MediaPlayer shadow behave as it would on a device. Subclasses drive
 * screens through startMain, open and row. Service starts are only recorded, so runService hands
 * the recorded intents to a single ServiceMedia controller kept in service. waitFor polls a
 * condition while idling the main looper, so results that background loads post back get
 * delivered.
 */
package com.jalrelix.freemusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.fragment.PlaylistFragment;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.service.ServiceMedia;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.api.MusicApiServer;

/**
 * Runs the app as a fresh process would, with the API stand-in up and every MediaPlayer source
 * lasting three minutes; started services run in one ServiceMedia, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created on the first command that runService delivers and kept for the rest of the test; it
     * stays null if the app never starts the service.
     */
    protected ServiceController<ServiceMedia> service;
    /**
     * Counts commands so each one gets a new start id: 1, 2, 3 and on.
     */
    private int startId;

    @Before
    public void freshProcess() {
        MusicApiServer.start();
        // Static fields can keep their values from one test to the next in the same sandbox, so
        // each is set back to the value a new process starts with.
        SharePreSongManager.sharePreSong = null;
        MusicPlayer.instance = null;
        ServiceMedia.stateShuffle = 4;
        ServiceMedia.stateRepeat = 0;
        ServiceMedia.statusPlayMusic = 0;
        MainActivity.isRunningService = 0;
        PlaylistFragment.checkOfPlaylistFragment = 0;
        // The second MediaInfo argument is a preparation delay of zero.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(180000, 0));
        // a call in a wrong state puts the player in its error state, as on a device
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 20 seconds. The condition is checked first, so one that is already true
        // returns at once without idling.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass runs what background work has posted to the main looper, then sleeps 20 ms
            // so that work can progress.
            idle();
            Thread.sleep(20);
        }
    }

    protected static MainActivity startMain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Returns only once the chart load has filled the list that the Discovery tab reads.
        waitFor(() -> !DiscoveryFragment.arraySong50Recommend.isEmpty());
        return activity;
    }

    /** Starts the activity that this one asked for. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes and removes the recorded start, so two calls read two different starts; if no
        // start was recorded, getComponent fails on the null intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    protected static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // Idling first lets the list lay out its rows; the position must then be a laid-out row,
        // because findViewHolderForAdapterPosition returns null otherwise.
        idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs the commands the app has sent to ServiceMedia. */
    protected void runService() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(ServiceMedia.class).create();
            }
            // The loop runs until no start is left, so commands sent while one command runs are
            // delivered in the same call.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        idle();
    }
}
