/*
 * Binds a Song to one row of a recommended-songs RecyclerView. After the constructor finds the
 * child views, setupViewHolder loads the image through Glide and applies one color from
 * ImageUtils.randomColor to both the number text and the custom-label background. It then writes a
 * short label from the song name, sets the name and artist, and hides the divider. The number text
 * itself is left for the caller, reachable through getTxtNumber.
 */
package com.jalrelix.freemusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.utils.HelpUtils;
import com.jalrelix.freemusic.utils.ImageUtils;
import com.jalrelix.freemusic.view.TextIOS;

public class SongViewRecommendHolder extends RecyclerView.ViewHolder {
    public ImageView imageSong;
    public TextIOS txtName;
    public TextIOS txtArtist;
    public TextView txtNumber;
    private ImageView imageMore;
    public View line;
    public TextView txtCustomColor;
    public SongViewRecommendHolder(View itemView) {
        super(itemView);
        imageSong=itemView.findViewById(R.id.img_song);
        txtName=itemView.findViewById(R.id.txt_name);
        txtArtist=itemView.findViewById(R.id.txt_artist);
        txtNumber=itemView.findViewById(R.id.txt_number);
        imageMore=itemView.findViewById(R.id.img_more);
        line=itemView.findViewById(R.id.view);
        txtCustomColor=itemView.findViewById(R.id.txt_custom_music);

    }
    /**
     * The image is decoded at 100 by 100 pixels via override, and the error drawable shows if the
     * resolved id cannot be loaded.
     */
    public void setupViewHolder(Song song)
    {
        // Image name is resolved to a drawable resource id
        Glide.with(itemView.getContext())
                .load(HelpUtils.getImageId(song.getImageSong(),itemView.getContext()))
                .error(R.drawable.icon_error)
                .override(100,100)
                .into(imageSong);
        // Drawing one color per bind keeps the number and the label badge matching.
        int color = ImageUtils.randomColor();
        txtNumber.setTextColor(color);
        txtCustomColor.setBackgroundColor(color);
        // Takes at most the first two characters: "Hello" gives "He", "A" gives "A", and an empty
        // name gives an empty label. The name must not be null.
        txtCustomColor.setText(song.getNameSong().substring(0,Math.min(2,song.getNameSong().length())));
        txtName.setText(song.getNameSong());
        txtArtist.setText(song.getArtistSong());
        line.setVisibility(View.GONE);

    }

    public TextView getTxtNumber() {
        return txtNumber;
    }
    public ImageView getImageMore() {
        return imageMore;
    }
}
