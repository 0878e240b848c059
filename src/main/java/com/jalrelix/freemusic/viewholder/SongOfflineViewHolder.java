/*
 * Binds a Song to one row of a RecyclerView song list. The constructor looks up the child views
 * once. setupViewHolder hides the number, loads the song image through Glide, colors the custom
 * label's background, and sets the name and artist texts. imageMore is exposed through
 * getImageMore so the caller can attach its own handler.
 */
package com.jalrelix.freemusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.model.Song;
import com.jalrelix.freemusic.utils.ImageUtils;
import com.jalrelix.freemusic.view.TextIOS;

public class SongOfflineViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageSong;
    public TextIOS txtName;
    public TextIOS txtArtist;
    public View line;
    private TextView txtNumber;
    private ImageView imageMore;
    public TextView txtCustom;
    public SongOfflineViewHolder(View itemView) {
        super(itemView);
        imageSong=itemView.findViewById(R.id.img_song);
        txtName=itemView.findViewById(R.id.txt_name);
        txtArtist=itemView.findViewById(R.id.txt_artist);
        line=itemView.findViewById(R.id.view);
        txtNumber=itemView.findViewById(R.id.txt_number);
        imageMore=itemView.findViewById(R.id.img_more);
        txtCustom=itemView.findViewById(R.id.txt_custom_music);

    }
    public void setupViewHolder(Song song)
    {
        txtNumber.setVisibility(View.GONE);
            // Glide loads asynchronously and replaces any earlier request on this view, so a
            // recycled row does not end up with a stale image.
            Glide.with(itemView.getContext())
                    .load(song.getImageSong())
                    .into(imageSong);
        // A new color is drawn on every bind, so the same song may get a different color each time
        // its row is rebound.
        txtCustom.setBackgroundColor(ImageUtils.randomColor());
        txtName.setText(song.getNameSong());
        txtArtist.setText(song.getArtistSong());

    }

    public ImageView getImageMore() {
        return imageMore;
    }
}
