/*
 * Binds the device's songs to item_song rows with the more button hidden, and forwards a tap to
 * the click callback along with the row position and TYPE_MY_MUSIC as the list type.
 */
package com.jalrelix.freemusic.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.callback.OnClickItemSongRecyclerView;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.viewholder.SongOfflineViewHolder;

import java.util.ArrayList;

/**
 * The device's songs in item_song rows; a tap hands the song on as TYPE_MY_MUSIC.
 */
public class SongOfflineAdapter extends RecyclerView.Adapter<SongOfflineViewHolder> {
    /**
     * Typed as Object, but onBindViewHolder casts each item to Song, so every entry must be a
     * Song.
     */
    private ArrayList<Object> arrayList;
    private OnClickItemSongRecyclerView onClickSongPlay;

    public SongOfflineAdapter(ArrayList<Object> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Must be set before any row is tapped, since the click handler calls it without a check.
     */
    public void setOnClickSongPlay(OnClickItemSongRecyclerView onClickSongPlay) {
        this.onClickSongPlay = onClickSongPlay;
    }

    @Override
    public SongOfflineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        return new SongOfflineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SongOfflineViewHolder holder, final int position) {
        final Song song = (Song) arrayList.get(position);
        holder.setupViewHolder(song);
        // these rows have no song menu
        holder.getImageMore().setVisibility(View.GONE);
        // A new listener is set on each bind, capturing that bind's song and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type tells the receiver which list the song came from.
                onClickSongPlay.onClickItemSong(song, position, MainActivity.TYPE_MY_MUSIC);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
