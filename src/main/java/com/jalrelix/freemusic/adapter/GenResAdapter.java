/*
 * Shows TopPlaylist entries as item_gen rows in a RecyclerView, each with a name and an image
 * resolved from the entry's image name through HelpUtils.getImageId. Tapping a row sends the
 * entry's API link, name, image name and the row's holder to the OnClickTopPlayList callback. That
 * callback must be set before any row is tapped.
 */
package com.jalrelix.freemusic.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.model.TopPlaylist;
import com.jalrelix.freemusic.utils.HelpUtils;
import com.jalrelix.freemusic.viewholder.TopPlaylistHolder;

import java.util.ArrayList;

public class GenResAdapter extends RecyclerView.Adapter<TopPlaylistHolder> {
    private OnClickTopPlayList onClickTopPlayList;


    public void setOnClickTopPlayList(OnClickTopPlayList onClickTopPlayList) {
        this.onClickTopPlayList = onClickTopPlayList;
    }

    private ArrayList<TopPlaylist> topPlayList;

    public GenResAdapter(ArrayList<TopPlaylist> topPlayList) {
        this.topPlayList = topPlayList;
    }

    @Override
    public TopPlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gen, parent, false);
        TopPlaylistHolder topPlaylistHolder = new TopPlaylistHolder(view);
        return topPlaylistHolder;
    }

    @Override
    public void onBindViewHolder(final TopPlaylistHolder holder, int position) {
        final TopPlaylist topPlaylist = topPlayList.get(position);
        holder.getTxtName().setText(topPlaylist.getName());
        // If the resolved image fails to load, bg_girl is shown instead.
        Glide.with(holder.itemView.getContext())
                .load(HelpUtils.getImageId(topPlaylist.getNameImage(), holder.itemView.getContext()))
                .error(R.drawable.bg_girl)
                .into(holder.getImgAlbum());
        // Gives each row's image a transition name that is unique within the list, for example row
        // 3 gets "3_image". Shared-element transitions match views by this name.
        ViewCompat.setTransitionName(holder.imgAlbum, String.valueOf(position) + "_image");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTopPlayList.onClickItemPlayList(topPlaylist.getLinkApi(), topPlaylist.getName(), topPlaylist.getNameImage(), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return topPlayList.size();
    }

    /**
     * Receives the holder as well as the entry's fields, so the tapped row's views, including its
     * named image, can be reached.
     */
    public interface OnClickTopPlayList {
        void onClickItemPlayList(String linkApi, String nameText, String nameImage, TopPlaylistHolder holder);
    }
}
