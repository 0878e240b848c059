/*
 * Caches the child views of one song row for a RecyclerView, looking each up once by id in the
 * constructor. It does no binding itself: callers fill the views through the getters and public
 * fields. The constructor hides the divider and gives the number text a color from
 * ImageUtils.randomColor.
 */
package com.jalrelix.freemusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.utils.ImageUtils;
import com.jalrelix.freemusic.view.TextIOS;

public class DetailTopPlayListViewHolder extends RecyclerView.ViewHolder {
    private ImageView imgSong;

    private TextIOS txtName;
    private TextIOS txtArtist;
    public TextView txtNumber;
    public TextView txtCustomColor;
    private ImageView imgMore;
    public View line;
    public DetailTopPlayListViewHolder(View itemView) {
        super(itemView);
        imgSong= itemView.findViewById(R.id.img_song);
        txtName= itemView.findViewById(R.id.txt_name);
        txtArtist= itemView.findViewById(R.id.txt_artist);
        txtNumber= itemView.findViewById(R.id.txt_number);
        txtCustomColor= itemView.findViewById(R.id.txt_custom_music);
        imgMore= itemView.findViewById(R.id.img_more);
        line=itemView.findViewById(R.id.view);
        // The divider starts hidden for every row this holder serves.
        line.setVisibility(View.GONE);
        // Picked once per holder, not per bind, so a recycled holder keeps its number color across
        // every item it shows.
        int color= ImageUtils.randomColor();
        txtNumber.setTextColor(color);
    }

    public ImageView getImgMore() {
        return imgMore;
    }

    public ImageView getImgSong() {
        return imgSong;
    }
    public TextView getTxtName() {
        return txtName;
    }
    public TextView getTxtNumber() {
        return txtNumber;
    }
    public TextView getTxtCustomColor() {
        return txtCustomColor;
    }
    public TextView getTxtArtist() {
        return txtArtist;
    }

}
