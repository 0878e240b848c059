/*
 * Checks the main screen: its toolbar, tabs and now-playing bar, the Discovery lists built from
 * the chart load, the refresh panel shown when that load fails, the policy menu item and the
 * rating dialog on back. Most tests begin with startMain, which returns after the chart list has
 * filled. The failure test instead stops MusicApiServer before building the activity and restarts
 * it in finally.
 */
package com.jalrelix.freemusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.api.MusicApiServer;

public class MainScreenTest extends AppTest {

    @Test
    public void startShowsToolbarThreeTabsAndNowPlayingBar() throws Exception {
        MainActivity activity = startMain();
        assertNotNull(activity.getSupportActionBar());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Discovery", tabs.getTabAt(0).getText());
        assertEquals("My Music", tabs.getTabAt(1).getText());
        assertEquals("Playlist", tabs.getTabAt(2).getText());
        // Child 0 of the TabLayout holds the tab views, and child 1 of the second tab is its
        // label; a typeface other than the default shows that one was set on it.
        TextView tabText = (TextView) ((ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getChildAt(1);
        assertEquals("My Music", tabText.getText().toString());
        assertNotSame(Typeface.DEFAULT, tabText.getTypeface());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_layout).getVisibility());
    }

    @Test
    public void discoveryListsTopFiveRankedAndTheTopPlaylistsAndGenres() throws Exception {
        MainActivity activity = startMain();
        assertEquals(50, DiscoveryFragment.arraySong50Recommend.size());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recycler_recommend)).getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            View row = row(activity, R.id.recycler_recommend, i);
            // Ranks are zero-padded: position 0 shows 01 and position 4 shows 05.
            assertEquals("0" + (i + 1), ((TextView) row.findViewById(R.id.txt_number)).getText().toString());
            assertEquals(DiscoveryFragment.arraySong50Recommend.get(i).getNameSong(), ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        }
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recycler_top_playlist)).getAdapter().getItemCount());
        assertEquals(16, ((RecyclerView) activity.findViewById(R.id.recycler_genres)).getAdapter().getItemCount());
        // Playlist row 1 is Believer, and the last of the sixteen genre rows, 15, is Rock.
        assertEquals("Believer", ((TextView) row(activity, R.id.recycler_top_playlist, 1).findViewById(R.id.txt_name_album)).getText().toString());
        assertEquals("Rock", ((TextView) row(activity, R.id.recycler_genres, 15).findViewById(R.id.txt_name_album)).getText().toString());
    }

    @Test
    public void failedLoadShowsRefreshPanelAfterTwoSecondsAndItsButtonLoadsAgain() throws Exception {
        MusicApiServer.stop();
        // Declared before the try so the refresh button can be pressed after MusicApiServer is
        // back up.
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            View refresh = activity.findViewById(R.id.relative_refresh);
            waitFor(() -> {
                // Each poll moves the main looper's clock on by 500 ms, so the panel's delayed
                // show comes due within a few polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return refresh.getVisibility() == View.VISIBLE;
            });
            // The failed load also hides the progress bar.
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        } finally {
            MusicApiServer.start();
        }
        activity.findViewById(R.id.btn_refresh).performClick();
        // Pressing refresh hides the panel at once, before the new load ends.
        assertEquals(View.GONE, activity.findViewById(R.id.relative_refresh).getVisibility());
        waitFor(() -> !DiscoveryFragment.arraySong50Recommend.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_discovery).getVisibility());
    }

    @Test
    public void privacyPolicyOpensInAViewer() throws Exception {
        MainActivity activity = startMain();
        shadowOf(activity).clickMenuItem(R.id.miPolicy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://policy.example/home"), intent.getData());
    }

    @Test
    public void backAsksForARatingUntilAnsweredThenLeaves() throws Exception {
        MainActivity activity = startMain();
        // The first back press shows the rating dialog instead of leaving.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Answering with the negative button does not stop the asking: the next back press shows
        // the dialog again.
        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(activity.isFinishing());
        ((RatingBar) shadowOf(dialog).getView()).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
