/*
 * Connects the view fields of DetailTopPlaylistActivity to views in the layout and later clears
 * them. bind goes through twelve ID and field pairs in turn. For each pair it asks the finder for
 * a required view in source, casts that view to the field's type and stores it on target. unbind
 * sets the same twelve fields back to null. The quoted text in each call names the field for the
 * finder's messages.
 */
package com.jalrelix.freemusic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

public class DetailTopPlaylistActivity$$ViewBinder<T extends DetailTopPlaylistActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every field is looked up with findRequiredView, so each of these IDs must exist in
        // source. The names need not match: recyclerViewSong fills recyclerView, and
        // toolbar_artist fills toolbar.
        view = finder.findRequiredView(source, R.id.recyclerViewSong, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerViewSong, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.toolbar_artist, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar_artist, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause'");
        target.imgPlayPause = finder.castView(view, R.id.img_play_pause, "field 'imgPlayPause'");
        view = finder.findRequiredView(source, R.id.img_song_play, "field 'imgSongPlay'");
        target.imgSongPlay = finder.castView(view, R.id.img_song_play, "field 'imgSongPlay'");
        // The progress_bar view is stored in a RelativeLayout field, because castView casts to the
        // type the target field declares.
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.txt_name_play, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name_play, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txt_artist_play, "field 'txtArtistPlay'");
        target.txtArtistPlay = finder.castView(view, R.id.txt_artist_play, "field 'txtArtistPlay'");
        view = finder.findRequiredView(source, R.id.relative_shuffle, "field 'relativeShuffle'");
        target.relativeShuffle = finder.castView(view, R.id.relative_shuffle, "field 'relativeShuffle'");
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any later read of these fields by the activity sees null instead of a view
        // from the released layout.
        target.recyclerView = null;
        target.toolbar = null;
        target.ivCover = null;
        target.relativeLayout = null;
        target.swipeRefreshLayout = null;
        target.imgPlayPause = null;
        target.imgSongPlay = null;
        target.progressBar = null;
        target.txtName = null;
        target.txtArtistPlay = null;
        target.relativeShuffle = null;
        target.container = null;
    }
}
