/*
 * Lists the playlists held by SharePreSongManager in arrayList, which the inner adapter reads
 * directly. The list is reloaded on each resume, when the tab becomes visible while resumed, after
 * a delete, and through the callback of the create dialog. checkOfPlaylistFragment is 1 only while
 * the fragment is both resumed and visible. Opening a playlist copies its songs into the static
 * listSongPlayList and starts the detail screen with TYPE_PLAY_LIST, the playlist's index and its
 * name. Deleting removes the playlist by index in the manager, saves, and reloads.
 */
package com.jalrelix.freemusic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.activity.DetailTopPlaylistActivity;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.dialog.AddNamePlaylistDialog;
import com.jalrelix.freemusic.manager.SharePreSongManager;
import com.jalrelix.freemusic.model.PlaylistSong;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.viewholder.PlaylistViewHolder;

import java.util.ArrayList;

/**
 * The saved playlists: a button creates one, a tap opens one in DetailTopPlaylistActivity and the
 * row's more button deletes it.
 */
public class PlaylistFragment extends Fragment implements AddNamePlaylistDialog.OnClickOkAddPlaylist {
    /**
     * 1 while this tab is shown, so that AddNamePlaylistDialog tells it of a new playlist.
     */
    public static int checkOfPlaylistFragment = 0;
    /**
     * The songs of the playlist opened last; DetailTopPlaylistActivity shows and ServiceMedia plays
     * them.
     */
    public static ArrayList<Song> listSongPlayList;
    /**
     * Filled only by onClickOkPlaylist, in the manager's order, so an index here is also an index
     * in the manager.
     */
    private ArrayList<PlaylistSong> arrayList = new ArrayList<>();
    private PlaylistAdapter playlistAdapter;

    public static PlaylistFragment newInstance(Bundle bundle) {
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_playlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistAdapter = new PlaylistAdapter();
        recyclerView.setAdapter(playlistAdapter);
        view.findViewById(R.id.btn_create_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNamePlaylistDialog dialog = new AddNamePlaylistDialog(getContext(), null);
                // This fragment's onClickOkPlaylist becomes the dialog's callback and reloads the
                // list.
                dialog.setOnClickOkAddPlaylist(PlaylistFragment.this);
                dialog.show();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pager can resume a neighbouring tab that is off screen, so the flag also needs the
        // visible hint.
        checkOfPlaylistFragment = getUserVisibleHint() ? 1 : 0;
        // Reloading on every resume picks up playlists changed on other screens.
        onClickOkPlaylist();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here, so the flag never stays 1 after the fragment pauses.
        checkOfPlaylistFragment = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps a hint that arrives before the view and adapter exist from
        // triggering a reload.
        checkOfPlaylistFragment = isVisibleToUser && isResumed() ? 1 : 0;
        if (checkOfPlaylistFragment == 1) {
            onClickOkPlaylist();
        }
    }

    /**
     * Shows the saved playlists again.
     */
    @Override
    public void onClickOkPlaylist() {
        arrayList.clear();
        // A null result leaves the list empty instead of failing.
        ArrayList<PlaylistSong> saved = SharePreSongManager.getInstanceFavorite(getContext()).getArrayPlaylist();
        if (saved != null) {
            arrayList.addAll(saved);
        }
        playlistAdapter.notifyDataSetChanged();
    }

    private void openPlaylist(int position) {
        // a copy: the detail screen refills its list in place
        listSongPlayList = new ArrayList<>(arrayList.get(position).getArrayList());
        Intent intent = new Intent(getContext(), DetailTopPlaylistActivity.class);
        // The index in the saved playlists, valid because arrayList mirrors the manager's order.
        intent.putExtra(MainActivity.KEY_TYPE, MainActivity.TYPE_PLAY_LIST);
        intent.putExtra("key_position", position);
        intent.putExtra(DiscoveryFragment.NAME_TITLE, arrayList.get(position).getNamePlaylist());
        startActivity(intent);
    }

    private void deletePlaylist(int position) {
        // Removed by the same index as the row, then persisted; without savePlaylist the stored
        // playlists would keep it.
        SharePreSongManager.getInstanceFavorite(getContext()).deletePlaylist(position);
        SharePreSongManager.getInstanceFavorite(getContext()).savePlaylist();
        onClickOkPlaylist();
    }

    private class PlaylistAdapter extends RecyclerView.Adapter<PlaylistViewHolder> {

        @Override
        public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Playlist rows reuse the song row layout.
            return new PlaylistViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
        }

        @Override
        public void onBindViewHolder(final PlaylistViewHolder holder, int position) {
            holder.setupViewHolder(arrayList.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so rows that moved after a delete still
                    // open the right playlist.
                    openPlaylist(holder.getAdapterPosition());
                }
            });
            holder.getImageMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deletePlaylist(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }
}
