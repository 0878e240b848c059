/*
 * Checks DetailTopPlaylistActivity, the screen that lists the tracks of a top playlist, a genre or
 * a search. Tests open it from Discovery rows, from the first title or from a hand-built intent
 * through openTracks, then wait for the static DetailTopPlaylistActivity.arrayList to fill or for
 * the progress bar to hide. That list is static and, in one case, the same object as the chart
 * list, so a test clears it before a reload so that waitFor sees the new result. Failure paths
 * stop MusicApiServer or remove the network, and expect the list to stay empty.
 */
package com.jalrelix.freemusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrelix.freemusic.activity.DetailTopPlaylistActivity;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.asynctask.GetSongAsyncTask;
import com.jalrelix.freemusic.asynctask.GetTop50SongAsyncTask;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.api.MusicApiServer;

public class DetailScreenTest extends AppTest {

    @Test
    public void topPlaylistAndGenreOpenTheirTracksAndSwipeReloads() throws Exception {
        MainActivity main = startMain();
        // Top playlist row 1 opens the detail screen with type 3, the Believer title and the bg_2
        // cover.
        row(main, R.id.recycler_top_playlist, 1).performClick();
        DetailTopPlaylistActivity detail = open(main, DetailTopPlaylistActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("KEY_TYPE", 0));
        assertEquals("Believer", detail.getSupportActionBar().getTitle());
        assertEquals(R.drawable.bg_2, shadowOf(((ImageView) detail.findViewById(R.id.ivCover)).getDrawable()).getCreatedFromResId());
        waitFor(() -> !DetailTopPlaylistActivity.arrayList.isEmpty());
        assertEquals("Believer in Rain", DetailTopPlaylistActivity.arrayList.get(0).getNameSong());
        for (Song song : DetailTopPlaylistActivity.arrayList) {
            // Each result must contain believer, imagine or dragons as a whole word, in any letter
            // case, in its name or its artist.
            assertTrue(song.getNameSong() + " " + song.getArtistSong(), (song.getNameSong() + " " + song.getArtistSong()).matches("(?i).*\\b(believer|imagine|dragons)\\b.*"));
        }
        // A hidden progress bar marks that the load has ended.
        assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());

        // Emptying the list first makes the next waitFor wait for the reload instead of passing at
        // once on the old tracks.
        DetailTopPlaylistActivity.arrayList.clear();
        SwipeRefreshLayout swipe = detail.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> !DetailTopPlaylistActivity.arrayList.isEmpty());
        assertEquals(DetailTopPlaylistActivity.arrayList.size(), ((RecyclerView) detail.findViewById(R.id.recyclerViewSong)).getAdapter().getItemCount());
        // Once the reload has filled the adapter, the refresh spinner must be stopped.
        assertFalse(swipe.isRefreshing());

        // Genre row 2 opens the same screen with type 4, the Funk title and the gen_3 cover, and
        // the load returns four tracks.
        row(main, R.id.recycler_genres, 2).performClick();
        detail = open(main, DetailTopPlaylistActivity.class);
        assertEquals(4, detail.getIntent().getIntExtra("KEY_TYPE", 0));
        assertEquals("Funk", detail.getSupportActionBar().getTitle());
        waitFor(() -> !DetailTopPlaylistActivity.arrayList.isEmpty());
        assertEquals(4, DetailTopPlaylistActivity.arrayList.size());
        assertEquals(R.drawable.gen_3, shadowOf(((ImageView) detail.findViewById(R.id.ivCover)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void moreOpensAllFiftyChartSongsWithoutFetching() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.relative_title_1).performClick();
        DetailTopPlaylistActivity detail = open(main, DetailTopPlaylistActivity.class);
        assertEquals("Recommended songs", detail.getSupportActionBar().getTitle());
        // The screen uses the same object, not a copy: the 50 chart songs count as already loaded,
        // so the progress bar is hidden and nothing is fetched.
        assertSame(DiscoveryFragment.arraySong50Recommend, DetailTopPlaylistActivity.arrayList);
        assertEquals(50, ((RecyclerView) detail.findViewById(R.id.recyclerViewSong)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());
    }

    /** Opens the tracks found for the words, as a top playlist does, and waits for the load to end. */
    private static DetailTopPlaylistActivity openTracks(MainActivity main, String words) throws Exception {
        // The words go into the query without encoding, so callers join them with a plus sign, as
        // in Slow+Hands.
        Intent intent = new Intent(main, DetailTopPlaylistActivity.class)
                .putExtra("KEY_TYPE", 3)
                .putExtra(DiscoveryFragment.NAME_TITLE, words)
                .putExtra(DiscoveryFragment.NAME_IMAGE_DRAWABLE, "bg_5")
                .putExtra(DiscoveryFragment.LINK_API_TOP_PLAY_LIST, "http://api.soundcloud.com/tracks.json?client_id=x&q=" + words + "&offset=0&limit=25");
        DetailTopPlaylistActivity detail = Robolectric.buildActivity(DetailTopPlaylistActivity.class, intent).setup().visible().get();
        View progress = detail.findViewById(R.id.progress_bar);
        // Waiting on the progress bar rather than on the list means this also returns when a load
        // ends with no tracks or with an error.
        waitFor(() -> progress.getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void noTracksOrAServiceThatIsDownStopTheSpinner() throws Exception {
        MainActivity main = startMain();
        // A search with no matches still ends the load and leaves the list empty.
        openTracks(main, "Zzyzx");
        assertTrue(DetailTopPlaylistActivity.arrayList.isEmpty());
        MusicApiServer.stop();
        try {
            openTracks(main, "Believer");
        } finally {
            MusicApiServer.start();
        }
        assertTrue(DetailTopPlaylistActivity.arrayList.isEmpty());
    }

    @Test
    public void eachTrackLoadAnswersOnceWithItsTracks() throws Exception {
        ArrayList<Integer> sizes = new ArrayList<>();
        // Runs the two loaders directly: the chart task should answer with 50 songs and the Funk
        // genre URL with 4, while an error would be recorded as -1.
        new GetTop50SongAsyncTask(RuntimeEnvironment.getApplication(), new GetTop50SongAsyncTask.OnGetDetailRecommendListener() {
            public void completed(ArrayList<Song> songs) {
                sizes.add(songs.size());
            }

            public void error(Exception error) {
                sizes.add(-1);
            }
        }).execute();
        new GetSongAsyncTask("http://api.soundcloud.com/tracks.json?client_id=x&genres=Funk&offset=0&limit=50", RuntimeEnvironment.getApplication(), new GetSongAsyncTask.OnGetDetailRecommendListener() {
            public void completed(ArrayList<Song> songs) {
                sizes.add(songs.size());
            }

            public void error(Exception error) {
                sizes.add(-1);
            }
        }).execute();
        waitFor(() -> sizes.contains(50) && sizes.contains(4));
        // Exactly two entries means neither listener answered twice or reported an error next to
        // its result.
        assertEquals(2, sizes.size());
    }

    @Test
    public void withoutANetworkTheListStaysEmptyAndATapSaysSo() throws Exception {
        MainActivity main = startMain();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the app sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DetailTopPlaylistActivity detail = openTracks(main, "Slow+Hands");
        assertTrue(DetailTopPlaylistActivity.arrayList.isEmpty());

        // A song is added by hand so there is a row to tap, and notifyDataSetChanged makes the
        // list show it.
        DetailTopPlaylistActivity.arrayList.add(DiscoveryFragment.arraySong50Recommend.get(0));
        ((RecyclerView) detail.findViewById(R.id.recyclerViewSong)).getAdapter().notifyDataSetChanged();
        row(detail, R.id.recyclerViewSong, 0).performClick();
        assertEquals(detail.getString(R.string.noInternetConnection), ShadowToast.getTextOfLatestToast());
        // The tap shows the no-internet toast and starts no ServiceMedia command.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
