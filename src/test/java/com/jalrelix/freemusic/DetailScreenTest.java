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
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.model.Song;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DetailScreenTest extends AppTest {

    @Test
    public void topPlaylistAndGenreOpenTheirTracksAndSwipeReloads() throws Exception {
        MainActivity main = startMain();
        row(main, R.id.recycler_top_playlist, 1).performClick();
        DetailTopPlaylistActivity detail = open(main, DetailTopPlaylistActivity.class);
        assertEquals(3, detail.getIntent().getIntExtra("KEY_TYPE", 0));
        assertEquals("Believer", detail.getSupportActionBar().getTitle());
        assertEquals(R.drawable.bg_2, shadowOf(((ImageView) detail.findViewById(R.id.ivCover)).getDrawable()).getCreatedFromResId());
        waitFor(() -> !DetailTopPlaylistActivity.arrayList.isEmpty());
        assertEquals("Believer in Rain", DetailTopPlaylistActivity.arrayList.get(0).getNameSong());
        for (Song song : DetailTopPlaylistActivity.arrayList) {
            assertTrue(song.getNameSong() + " " + song.getArtistSong(), (song.getNameSong() + " " + song.getArtistSong()).matches("(?i).*\\b(believer|imagine|dragons)\\b.*"));
        }
        assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());

        DetailTopPlaylistActivity.arrayList.clear();
        SwipeRefreshLayout swipe = detail.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> !DetailTopPlaylistActivity.arrayList.isEmpty());
        assertEquals(DetailTopPlaylistActivity.arrayList.size(), ((RecyclerView) detail.findViewById(R.id.recyclerViewSong)).getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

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
        assertSame(DiscoveryFragment.arraySong50Recommend, DetailTopPlaylistActivity.arrayList);
        assertEquals(50, ((RecyclerView) detail.findViewById(R.id.recyclerViewSong)).getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void withoutANetworkTheListStaysEmptyAndATapSaysSo() throws Exception {
        MainActivity main = startMain();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(main, DetailTopPlaylistActivity.class)
                .putExtra("KEY_TYPE", 3)
                .putExtra(DiscoveryFragment.NAME_TITLE, "Slow Hands")
                .putExtra(DiscoveryFragment.NAME_IMAGE_DRAWABLE, "bg_5")
                .putExtra(DiscoveryFragment.LINK_API_TOP_PLAY_LIST, "http://api.soundcloud.com/tracks.json?client_id=x&q=Slow+Hands&offset=0&limit=25");
        DetailTopPlaylistActivity detail = org.robolectric.Robolectric.buildActivity(DetailTopPlaylistActivity.class, intent).setup().visible().get();
        View progress = detail.findViewById(R.id.progress_bar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertTrue(DetailTopPlaylistActivity.arrayList.isEmpty());

        DetailTopPlaylistActivity.arrayList.add(DiscoveryFragment.arraySong50Recommend.get(0));
        ((RecyclerView) detail.findViewById(R.id.recyclerViewSong)).getAdapter().notifyDataSetChanged();
        row(detail, R.id.recyclerViewSong, 0).performClick();
        assertEquals(detail.getString(R.string.noInternetConnection), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
