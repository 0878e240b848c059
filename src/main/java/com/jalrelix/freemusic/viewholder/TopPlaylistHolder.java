/*
 * Holds the album image and name views of one top-playlist tile, each found once by id, and
 * registers itself as the click listener for the whole tile.
 */
package com.jalrelix.freemusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.view.TextIOSMedium;

public class TopPlaylistHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView imgAlbum;
    public TextIOSMedium txtName;

    public TopPlaylistHolder(View itemView) {
        super(itemView);
        imgAlbum = itemView.findViewById(R.id.img_album);
        txtName = itemView.findViewById(R.id.txt_name_album);
        // Passing this routes every tap on the item view to this holder's onClick.
        itemView.setOnClickListener(this);
    }

    public ImageView getImgAlbum() {
        return imgAlbum;
    }

    public TextView getTxtName() {
        return txtName;
    }

    @Override
    public void onClick(View view) {
    }
}
