/*
 * Binds a PlaylistSong to one row of a RecyclerView list of playlists. The constructor finds the
 * child views once, and setupViewHolder fills them each time the row is bound. Each bind hides the
 * number and custom-label views, loads the cover through Glide, and shows the playlist name with
 * its song count.
 */
package com.jalrelix.freemusic.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.model.PlaylistSong;
import com.jalrelix.freemusic.view.TextIOS;

public class PlaylistViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageSong;
    public TextIOS txtName;
    public TextIOS txtArtist;
    public View line;
    private TextView txtNumber;
    private ImageView imageMore;
    public TextView txtCustom;
    public PlaylistViewHolder(View itemView) {
        super(itemView);
        imageSong=itemView.findViewById(R.id.img_song);
        txtName=itemView.findViewById(R.id.txt_name);
        txtArtist=itemView.findViewById(R.id.txt_artist);
        line=itemView.findViewById(R.id.view);
        txtNumber=itemView.findViewById(R.id.txt_number);
        imageMore=itemView.findViewById(R.id.img_more);
        txtCustom=itemView.findViewById(R.id.txt_custom_music);

    }
    public void setupViewHolder(PlaylistSong playlist)
    {
        // Both views are hidden on every bind, so playlist rows never show them.
        txtNumber.setVisibility(View.GONE);
        txtCustom.setVisibility(View.GONE);
        // Cover of the playlist is the image of its first song
        if (playlist.getArrayList().size() > 0) {
            Glide.with(itemView.getContext())
                    .load(playlist.getArrayList().get(0).getImageSong())
                    .error(R.drawable.icon_error)
                    .into(imageSong);

        } else {
            // Cancels any load still pending for this recycled view, so an earlier playlist's
            // cover cannot land on top of the placeholder set next.
            Glide.clear(imageSong);
            imageSong.setImageResource(R.drawable.image);
        }
        txtName.setText(playlist.getNamePlaylist());
        // For example, three songs give "3 songs" and an empty list gives "0 songs".
        txtArtist.setText(playlist.getArrayList().size()+" songs");

    }

    public ImageView getImageMore() {
        return imageMore;
    }
}
