/*
 * A dialog that lists the stored playlists, so a song can be added to one of them or to a new one.
 * Tapping a row appends the song to that playlist's songs and calls savePlaylist. Tapping the
 * create button replaces this dialog with an AddNamePlaylistDialog for the same song. Both paths
 * read and write playlists through the SharePreSongManager singleton.
 */
package com.jalrelix.freemusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.adapter.PlaylistDialogAdapter;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.model.PlaylistSong;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.view.TextIOSMedium;

import java.util.ArrayList;

public class CreatePlayListDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * A copy of the stored playlists, shown by the adapter.
     */
    private ArrayList<PlaylistSong> arrString;
    private PlaylistDialogAdapter playListAdapter;
    /**
     * The song being added. It is passed on unchanged to AddNamePlaylistDialog.
     */
    private Song song;
    private TextIOSMedium txtCancelDialog;
    private LinearLayout txtAddPlaylist;
    /**
     * Null until the create button is tapped. After that it holds the most recent name dialog.
     */
    private AddNamePlaylistDialog addNamePlaylistDialog;

    public CreatePlayListDialog(Context context, Song song) {
        super(context);
        this.song = song;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_playlist);
        initViews();
    }

    private void initViews() {
        listView = findViewById(R.id.list_view_dialog);
        txtCancelDialog = findViewById(R.id.btn_cancel_dialog);
        txtAddPlaylist = findViewById(R.id.btn_create_playlist);

        txtCancelDialog.setOnClickListener(this);
        txtAddPlaylist.setOnClickListener(this);

        // handling array list
        arrString = new ArrayList<>();
        // If nothing has been stored yet, the list stays empty, so the adapter gets an empty list
        // rather than null.
        if (SharePreSongManager.getInstanceFavorite(this.getContext()).getArrayPlaylist() != null) {
            arrString.addAll(SharePreSongManager.getInstanceFavorite(this.getContext()).getArrayPlaylist());
        }

        playListAdapter = new PlaylistDialogAdapter(arrString, this.getContext());
        listView.setAdapter(playListAdapter);
        listView.setOnItemClickListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // Full screen width with content height. The dialog is set to fit its rows, up to the
        // width of the screen.
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setLayout(width, height);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is looked up in the list freshly returned by the manager, not in
        // arrString. The song is then added to the list returned by getArrayList() for that
        // playlist.
        ArrayList<Song> mArrSong = SharePreSongManager.getInstanceFavorite(AppController.getContext()).getArrayPlaylist().get(position).getArrayList();
        mArrSong.add(song);
        // Saving after the add is what writes the updated playlist through the manager.
        SharePreSongManager.getInstanceFavorite(AppController.getContext()).savePlaylist();
        Toast.makeText(AppController.getContext(), "Add to playlist successfully", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_dialog:
                this.dismiss();
                break;
            case R.id.btn_create_playlist:
                handlingCreatePlaylist();

                break;
            default:
                break;
        }
    }

    private void handlingCreatePlaylist() {
        // The same song goes to the name dialog, so the new playlist starts with it. This dialog
        // closes once the name dialog is shown.
        addNamePlaylistDialog = new AddNamePlaylistDialog(getContext(), song);
        addNamePlaylistDialog.show();
        this.dismiss();
    }


    /**
     * Returns null if the create button has not been tapped.
     */
    public AddNamePlaylistDialog getAddNamePlaylistDialog() {
        return addNamePlaylistDialog;
    }
}
