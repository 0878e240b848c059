/*
 * Robolectric tests of song search. The first test opens search from the menu, submits a keyword
 * and waits for the static SearchFragment.listSongSearch to fill, then plays a result and closes
 * the search with back. The second calls ProcessJson.getSongAutocomplete directly with an error
 * whose message carries a JSON array of tracks.
 */
package com.jalrelix.freemusic;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.fragment.SearchFragment;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.ProcessJson;
import com.jalrelix.freemusic.model.Song;

import java.util.ArrayList;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    @Test
    public void aKeywordListsMatchingTracksATapPlaysAndBackClosesTheSearch() throws Exception {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.search_view);
        idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_SEARCH));
        EditText keyword = main.findViewById(R.id.edt_search);
        keyword.setText("paper");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results arrive after the editor action returns, so the test polls the static list
        // before counting it.
        waitFor(() -> !SearchFragment.listSongSearch.isEmpty());
        assertEquals(3, SearchFragment.listSongSearch.size());
        for (Song song : SearchFragment.listSongSearch) {
            // The regex requires "Paper" as a whole word with a capital P, while the keyword was
            // typed in lowercase; the title doubles as the failure message.
            assertTrue(song.getNameSong(), song.getNameSong().matches(".*\\bPaper\\b.*"));
        }
        RecyclerView results = main.findViewById(R.id.recycler_view_search);
        assertEquals(3, results.getAdapter().getItemCount());
        row(main, R.id.recycler_view_search, 1).performClick();
        runService();
        assertEquals(SearchFragment.listSongSearch.get(1).getDataSong(), MusicPlayer.getInstance().getSong().getDataSong());
        assertEquals(SearchFragment.listSongSearch.get(1).getNameSong(), ((TextView) main.findViewById(R.id.txt_name_play)).getText().toString());
        // The first tap pauses and the second plays again, so the state ends at PLAYER_PLAY.
        main.findViewById(R.id.img_play_pause).performClick();
        main.findViewById(R.id.img_play_pause).performClick();
        runService();
        assertEquals(MusicPlayer.PLAYER_PLAY, MusicPlayer.getInstance().getState());

        // Back removes the search fragment but leaves MainActivity running.
        main.onBackPressed();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_FRAGMENT_SEARCH));
        assertFalse(main.isFinishing());
    }

    @Test
    public void aTrackMissingAFieldEndsTheListWithTheTracksBeforeIt() {
        String good = "{\"id\":1,\"title\":\"A\",\"artwork_url\":\"u\",\"duration\":1000,\"user\":{\"username\":\"B\"}}";
        String noTitle = "{\"id\":2,\"artwork_url\":\"u\",\"duration\":1000,\"user\":{\"username\":\"B\"}}";
        // Trace: the first track parses and the second has no title, so parsing stops there. The
        // third track is complete but is dropped, which leaves one song.
        ArrayList<Song> songs = ProcessJson.getSongAutocomplete(new VolleyError("Value [" + good + "," + noTitle + "," + good + "] of type org.json.JSONArray"));
        assertEquals(1, songs.size());
        // The stream URL is built from track id 1.
        assertEquals("http://api.soundcloud.com/tracks/1/stream?client_id=YOUR_SOUNDCLOUD_CLIENT_ID", songs.get(0).getDataSong());
    }
}
