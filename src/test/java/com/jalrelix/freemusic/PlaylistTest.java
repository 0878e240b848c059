/*
 * Robolectric tests that drive MainActivity through the playlist features: adding chart songs to
 * new and existing playlists, sharing a song, the naming rules, the playlist tab with its detail
 * screen, and the My Music tab fed by the MediaProvider declared below. Taps go through real
 * views. more() wraps the adapter's OnClickMore to capture the PopupMenu a row opens, name() fills
 * in and confirms the newest name dialog, and saved() reads the stored playlists back. The tests
 * rely on static state that outlives one activity: DiscoveryFragment.arraySong50Recommend, the
 * MusicPlayer singleton, ServiceMedia.stateShuffle and SharePreSongManager.sharePreSong, which one
 * test clears so that the app starts afresh.
 */
package com.jalrelix.freemusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrelix.freemusic.activity.DetailTopPlaylistActivity;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.adapter.DetailTopPlayListAdapter;
import com.jalrelix.freemusic.callback.OnClickMore;
import com.jalrelix.freemusic.dialog.AddNamePlaylistDialog;
import com.jalrelix.freemusic.dialog.CreatePlayListDialog;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.model.PlaylistSong;
import com.jalrelix.freemusic.service.ServiceMedia;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PlaylistTest extends AppTest {
    /**
     * The menu last passed to the wrapping listener in more(). It is not cleared before a tap, so
     * if a tap never reaches the listener, more() returns the previous menu.
     */
    private PopupMenu popup;

    /** Taps a row's more button and keeps the menu it opens. */
    private PopupMenu more(RecyclerView list, int position) {
        DetailTopPlayListAdapter adapter = (DetailTopPlayListAdapter) list.getAdapter();
        // The adapter's own handler is read from its private field so the wrapper can call it
        // after recording the menu; the screen then handles the tap as it would without the test.
        final OnClickMore screen = ReflectionHelpers.getField(adapter, "onClickMore");
        adapter.setOnClickMore((menu, song, check) -> {
            popup = menu;
            screen.onClickMore(menu, song, check);
        });
        // idle() runs before the lookup because findViewHolderForAdapterPosition returns null for
        // a row that is not laid out yet, and the chained itemView call would then throw.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_more).performClick();
        return popup;
    }

    private static void name(String name) {
        // The cast requires an AddNamePlaylistDialog to be the newest dialog shown. The OK tap
        // saves the playlist and closes the dialog only for an accepted name, as
        // newPlaylistNeedsANameThatIsNotTaken shows.
        AddNamePlaylistDialog dialog = (AddNamePlaylistDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_add_playlist)).setText(name);
        dialog.findViewById(R.id.txt_ok).performClick();
    }

    private static ArrayList<PlaylistSong> saved() {
        // While no playlist has been stored, this returns null rather than an empty list;
        // newPlaylistNeedsANameThatIsNotTaken asserts that.
        return SharePreSongManager.getInstanceFavorite(org.robolectric.RuntimeEnvironment.getApplication()).getArrayPlaylist();
    }

    @Test
    public void moreMenuAddsASongToANewAndAnExistingPlaylistAndShares() throws Exception {
        MainActivity main = startMain();
        RecyclerView chart = main.findViewById(R.id.recycler_recommend);
        // For chart song 0, the add-to-playlist item opens the playlist picker, and its create
        // button opens the name dialog. Naming it "Road trip" stores one playlist holding that
        // song.
        more(chart, 0).getMenu().performIdentifierAction(R.id.miAddPlaylist, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_create_playlist).performClick();
        name("Road trip");
        assertEquals("Road trip", saved().get(0).getNamePlaylist());
        assertEquals(DiscoveryFragment.arraySong50Recommend.get(0).getDataSong(), saved().get(0).getArrayList().get(0).getDataSong());

        // Now that a playlist is stored, the picker lists it. Clicking row 0 appends chart song 1,
        // so Road trip grows from one song to two.
        more(chart, 1).getMenu().performIdentifierAction(R.id.miAddPlaylist, 0);
        CreatePlayListDialog dialog = (CreatePlayListDialog) ShadowDialog.getLatestDialog();
        ListView rows = dialog.findViewById(R.id.list_view_dialog);
        assertEquals("Road trip", ((PlaylistSong) rows.getAdapter().getItem(0)).getNamePlaylist());
        // performItemClick needs no view here; position 0 and id 0 pick the first listed playlist.
        rows.performItemClick(null, 0, 0);
        assertEquals(2, saved().get(0).getArrayList().size());

        more(chart, 1).getMenu().performIdentifierAction(R.id.miShare, 0);
        // The send intent is nested under EXTRA_INTENT of the started intent, as with a chooser,
        // and its text starts with the shared song's name.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(DiscoveryFragment.arraySong50Recommend.get(1).getNameSong()));
    }

    @Test
    public void newPlaylistNeedsANameThatIsNotTaken() throws Exception {
        MainActivity main = startMain();
        new AddNamePlaylistDialog(main, null).show();
        // An empty name keeps the dialog open and stores nothing, so saved() is still null.
        name("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(saved());
        name("Mix");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        new AddNamePlaylistDialog(main, null).show();
        // Reusing the name "Mix" keeps the second dialog open and shows the toast; the store still
        // holds one playlist.
        name("Mix");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Playlist already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved().size());
    }

    @Test
    public void playlistTabCreatesOpensRemovesASongDeletesAndKeepsPlaylistsAcrossARestart() throws Exception {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Page 2 of the pager is the playlist tab, and its own create button makes the playlist
        // "Chill".
        idle();
        main.findViewById(R.id.btn_create_playlist).performClick();
        name("Chill");
        RecyclerView playlists = main.findViewById(R.id.recycler_view_playlist);
        idle();
        assertEquals(1, playlists.getAdapter().getItemCount());
        // songs are added from the Discovery tab, one into a new playlist
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(0);
        RecyclerView chart = main.findViewById(R.id.recycler_recommend);
        // Trace: when i is 0 or 1, chart songs 0 and 1 go into the first listed playlist, Chill.
        // When i is 2, a new playlist, Later, is created holding song 2. Chill ends with 2 songs
        // and Later with 1.
        for (int i = 0; i <= 2; i++) {
            more(chart, i).getMenu().performIdentifierAction(R.id.miAddPlaylist, 0);
            if (i < 2) {
                ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view_dialog)).performItemClick(null, 0, 0);
            } else {
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_create_playlist).performClick();
                name("Later");
            }
        }
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, playlists.getAdapter().getItemCount());
        // On this list, the row's txt_artist view shows the playlist's song count.
        assertEquals("2 songs", ((TextView) row(main, R.id.recycler_view_playlist, 0).findViewById(R.id.txt_artist)).getText().toString());

        // This opens Chill. The detail screen's title and its two rows come from that playlist.
        row(main, R.id.recycler_view_playlist, 0).performClick();
        DetailTopPlaylistActivity detail = open(main, DetailTopPlaylistActivity.class);
        assertEquals("Chill", detail.getSupportActionBar().getTitle());
        RecyclerView songs = detail.findViewById(R.id.recyclerViewSong);
        assertEquals(2, songs.getAdapter().getItemCount());
        // Tapping row 1 plays chart song 1. Row 0 (song 0) is then removed through its more menu,
        // so the one remaining row is the song that was played.
        row(detail, R.id.recyclerViewSong, 1).performClick();
        runService();
        assertEquals(DiscoveryFragment.arraySong50Recommend.get(1).getDataSong(), MusicPlayer.getInstance().getSong().getDataSong());
        more(songs, 0).getMenu().performIdentifierAction(R.id.miRemovePlaylist, 0);
        idle();
        assertEquals(1, songs.getAdapter().getItemCount());
        assertEquals(DiscoveryFragment.arraySong50Recommend.get(1).getNameSong(), ((TextView) row(detail, R.id.recyclerViewSong, 0).findViewById(R.id.txt_name)).getText().toString());

        // the app starts again
        SharePreSongManager.sharePreSong = null;
        // Clearing the static sharePreSong first discards the in-memory manager, so this activity
        // must show what was stored: Chill with its one remaining song, followed by Later.
        MainActivity again = startMain();
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        // The count reads "1 songs" for a single song, and the assertion matches that text
        // exactly.
        assertEquals("1 songs", ((TextView) row(again, R.id.recycler_view_playlist, 0).findViewById(R.id.txt_artist)).getText().toString());
        assertEquals("Later", ((TextView) row(again, R.id.recycler_view_playlist, 1).findViewById(R.id.txt_name)).getText().toString());
        // On the playlist tab, the tap alone removes the playlist. Chill goes, which leaves Later
        // as the first and only stored playlist.
        row(again, R.id.recycler_view_playlist, 0).findViewById(R.id.img_more).performClick();
        idle();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recycler_view_playlist)).getAdapter().getItemCount());
        assertEquals("Later", saved().get(0).getNamePlaylist());
    }

    /** Stands in for the device's MediaStore, with two songs. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the app's own projection as its columns, and each row supplies six
            // values in that order. MatrixCursor.addRow throws IllegalArgumentException unless the
            // projection has exactly six columns. The selection and sort order are ignored, so
            // every query gets both rows in this order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, 7, "Attic Tape", "Me", "/music/attic.mp3", 120000});
            cursor.addRow(new Object[]{2, 7, "Basement Take", "Me", "/music/basement.mp3", 150000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void myMusicListsTheDeviceSongsATapPlaysAndShuffleTurnsOn() throws Exception {
        // The provider is registered under MediaStore.AUTHORITY before the activity starts, so the
        // app's MediaStore queries are answered by MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 is the My Music tab; its list shows both provider rows.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycler_view_music)).getAdapter().getItemCount());
        assertEquals("Basement Take", ((TextView) row(main, R.id.recycler_view_music, 1).findViewById(R.id.txt_name)).getText().toString());
        row(main, R.id.recycler_view_music, 1).performClick();
        runService();
        assertEquals("/music/basement.mp3", MusicPlayer.getInstance().getSong().getDataSong());
        assertEquals(MusicPlayer.PLAYER_PLAY, MusicPlayer.getInstance().getState());
        assertEquals("Basement Take", ((TextView) main.findViewById(R.id.txt_name_play)).getText().toString());
        // One tap while a song is playing switches the player to PLAYER_PAUSE.
        main.findViewById(R.id.img_play_pause).performClick();
        runService();
        assertEquals(MusicPlayer.PLAYER_PAUSE, MusicPlayer.getInstance().getState());
        main.findViewById(R.id.relative_shuffle).performClick();
        // After a single tap, the static ServiceMedia.stateShuffle reads 3.
        assertEquals(3, ServiceMedia.stateShuffle);
    }
}
