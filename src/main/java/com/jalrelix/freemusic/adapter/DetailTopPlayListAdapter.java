/*
 * Binds a list of Song objects to numbered song rows in a RecyclerView, loading each cover with
 * Glide. Taps go to two listeners that are set after construction. A row tap passes the song, its
 * position and the adapter's type to the item listener. A tap on the more icon builds a popup menu
 * whose layout depends on that type, then hands it to the more listener before showing it. The
 * constructor keeps the caller's list reference, so later changes to that list show only once the
 * adapter is notified.
 */
package com.jalrelix.freemusic.adapter;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.callback.OnClickItemSongRecyclerView;
import com.jalrelix.freemusic.callback.OnClickMore;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.viewholder.DetailTopPlayListViewHolder;

import java.util.ArrayList;

public class DetailTopPlayListAdapter extends RecyclerView.Adapter<DetailTopPlayListViewHolder> {
    private ArrayList<Song> arrSongs;
    private OnClickItemSongRecyclerView onClickItemSongRecyclerView;
    private OnClickMore onClickMore;
    /**
     * Compared with MainActivity.TYPE_PLAY_LIST to pick the popup menu, and passed unchanged to
     * the item listener on every row tap.
     */
    private int type;

    public void setOnClickMore(OnClickMore onClickMore) {
        this.onClickMore = onClickMore;
    }

    public void setOnClickItemSongRecyclerView(OnClickItemSongRecyclerView onClickItemSongRecyclerView) {
        this.onClickItemSongRecyclerView = onClickItemSongRecyclerView;
    }

    public DetailTopPlayListAdapter(ArrayList<Song> arrSongs, int type) {
        this.arrSongs = arrSongs;
        this.type = type;
    }

    @Override
    public DetailTopPlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false);
        DetailTopPlayListViewHolder detailTopPlayListViewHolder = new DetailTopPlayListViewHolder(view);
        return detailTopPlayListViewHolder;
    }

    @Override
    public void onBindViewHolder(final DetailTopPlayListViewHolder holder, final int position) {

        final Song song = arrSongs.get(position);
        // Pads the rank to two digits: position 0 shows "01", position 8 shows "09", and position
        // 9 shows "10" without padding.
        if (position < 9) {
            holder.getTxtNumber().setText("0" + (position + 1));
        } else {
            holder.getTxtNumber().setText("" + (position + 1));
        }
        holder.getTxtName().setText(song.getNameSong());
        holder.getTxtArtist().setText(song.getArtistSong());
        holder.getTxtCustomColor().setVisibility(View.INVISIBLE);
        // The cover is loaded at 100 by 100 pixels, and icon_error is shown if the load fails.
        Glide.with(holder.itemView.getContext())
                .load(song.getImageSong())
                .override(100, 100)
                .error(R.drawable.icon_error)
                .into(holder.getImgSong());
        // The position captured here is the one at bind time. The item listener must be set before
        // any row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemSongRecyclerView.onClickItemSong(song, position, type);
            }
        });
        holder.getImgMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The playlist type gets menu_more_song_playlist and any other type gets
                // menu_more_song. In both branches the more listener receives the popup, song and
                // position before the popup is shown.
                if (type == MainActivity.TYPE_PLAY_LIST) {
                    PopupMenu popup = new PopupMenu(view.getContext(), holder.getImgMore());
                    popup.getMenuInflater().inflate(R.menu.menu_more_song_playlist, popup.getMenu());
                    onClickMore.onClickMore(popup, song, position);
                    popup.show();
                } else {
                    PopupMenu popup = new PopupMenu(view.getContext(), holder.getImgMore());
                    popup.getMenuInflater().inflate(R.menu.menu_more_song, popup.getMenu());
                    onClickMore.onClickMore(popup, song, position);
                    popup.show();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrSongs.size();
    }
}
