/*
 * A dialog that asks for a playlist name and saves a new playlist through SharePreSongManager. If
 * a song was passed in, it becomes the first entry. On OK, the typed name is checked against the
 * stored playlists, the new PlaylistSong is added, and savePlaylist is called. If
 * PlaylistFragment.checkOfPlaylistFragment is 1, the OnClickOkAddPlaylist listener is then told.
 * CreatePlayListDialog opens this dialog when the user chooses to create a playlist.
 */
package com.jalrelix.freemusic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.fragment.PlaylistFragment;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.model.PlaylistSong;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.view.TextIOSMedium;

import java.util.ArrayList;

public class AddNamePlaylistDialog extends Dialog implements View.OnClickListener {
    private EditText edtAdd;
    private TextIOSMedium txtOk;
    private TextIOSMedium txtCancel;
    private Context context;
    /**
     * The song to put in the new playlist. It may be null, which gives an empty playlist.
     */
    private Song song;
    /**
     * Called only while PlaylistFragment.checkOfPlaylistFragment is 1. It stays null until
     * setOnClickOkAddPlaylist is called.
     */
    private OnClickOkAddPlaylist onClickOkAddPlaylist;

    public void setOnClickOkAddPlaylist(OnClickOkAddPlaylist onClickOkAddPlaylist) {
        this.onClickOkAddPlaylist = onClickOkAddPlaylist;
    }

    public AddNamePlaylistDialog(Context context, Song song) {
        super(context);
        this.context = context;
        this.song = song;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_edit_playlist);
        initViews();
    }

    private void initViews() {
        edtAdd = findViewById(R.id.edt_add_playlist);
        txtOk = findViewById(R.id.txt_ok);
        txtCancel = findViewById(R.id.txt_cancel);

        txtOk.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
        // Focus goes to the name field before the keyboard is requested, so typing starts there at
        // once.
        edtAdd.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtAdd, InputMethodManager.SHOW_IMPLICIT);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_ok:
                // An empty name does nothing, and the dialog stays open.
                if (!edtAdd.getText().toString().equals("")) {
                    int check = -1;
                    ArrayList<Song> arrayList = new ArrayList<>();
                    String namePlaylist = edtAdd.getText().toString();
                    ArrayList<PlaylistSong> arrayPlaylist = SharePreSongManager.getInstanceFavorite(this.context).getArrayPlaylist();
                    // With no stored playlists there is nothing to clash with, so the duplicate
                    // check is skipped.
                    if (arrayPlaylist == null || arrayPlaylist.size() == 0) {
                        if (song != null) {
                            arrayList.add(song);
                        }
                        // Every playlist made here gets id 1, whichever branch builds it.
                        PlaylistSong playlistSong = new PlaylistSong(1, edtAdd.getText().toString(), arrayList);
                        SharePreSongManager.getInstanceFavorite(this.context).addNamePlayList(playlistSong);
                        // The playlist is added in memory first, and savePlaylist then writes the
                        // whole list.
                        SharePreSongManager.getInstanceFavorite(this.context).savePlaylist();
                        dismiss();
                        if (PlaylistFragment.checkOfPlaylistFragment == 1 && onClickOkAddPlaylist != null) {
                            onClickOkAddPlaylist.onClickOkPlaylist();
                        }
                    } else {
                        // The check compares exact strings, so "Rock" and "rock" count as
                        // different names. The loop does not stop early, but any one match is
                        // enough to set check to 1.
                        for (int i = 0; i < arrayPlaylist.size(); i++) {
                            if (arrayPlaylist.get(i).getNamePlaylist().equals(namePlaylist)) {
                                check = 1;
                            }
                        }

                        if (check == 1) {
                            // On a duplicate name the dialog stays open, so the user can type
                            // another name.
                            Toast.makeText(context, "Playlist already exists", Toast.LENGTH_SHORT).show();
                        } else {
                            if (song == null) {
                                PlaylistSong playlistSong = new PlaylistSong(1, edtAdd.getText().toString(), arrayList);
                                SharePreSongManager.getInstanceFavorite(this.context).addNamePlayList(playlistSong);
                                SharePreSongManager.getInstanceFavorite(this.context).savePlaylist();
                            } else {
                                arrayList.add(song);
                                PlaylistSong playlistSong = new PlaylistSong(1, edtAdd.getText().toString(), arrayList);
                                SharePreSongManager.getInstanceFavorite(this.context).addNamePlayList(playlistSong);
                                SharePreSongManager.getInstanceFavorite(this.context).savePlaylist();

                            }
                            dismiss();
                        }
                        // Reached whether or not the name was a duplicate.
                        if (PlaylistFragment.checkOfPlaylistFragment == 1 && onClickOkAddPlaylist != null) {
                            onClickOkAddPlaylist.onClickOkPlaylist();
                        }
                    }

                }

                break;
            case R.id.txt_cancel:
                dismiss();
                break;
            default:
                break;

        }

    }

    /**
     * Lets the playlist screen react after a playlist has been added.
     */
    public interface OnClickOkAddPlaylist {
        void onClickOkPlaylist();
    }

}
