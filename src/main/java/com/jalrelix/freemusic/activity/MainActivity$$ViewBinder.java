/*
 * Binds MainActivity's eight view fields to their layout views by resource id, and clears them
 * again. bind looks up each required view in the source, casts it to the field's declared type and
 * assigns it; unbind sets the same eight fields back to null.
 */
package com.jalrelix.freemusic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

public class MainActivity$$ViewBinder<T extends com.jalrelix.freemusic.activity.MainActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of calls looks up a view and then casts it. findRequiredView fails with the quoted
     * field description when the id is absent from the source, so every one of these ids must
     * exist in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        // castView converts the view to the field's declared type; for example, the view with id
        // txt_name_play becomes the TextView txtName. The quoted field name is used only in error
        // messages.
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause'");
        target.imgPlayPause = finder.castView(view, R.id.img_play_pause, "field 'imgPlayPause'");
        view = finder.findRequiredView(source, R.id.img_song_play, "field 'imgSongPlay'");
        target.imgSongPlay = finder.castView(view, R.id.img_song_play, "field 'imgSongPlay'");
        view = finder.findRequiredView(source, R.id.txt_name_play, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name_play, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txt_artist_play, "field 'txtArtistPlay'");
        target.txtArtistPlay = finder.castView(view, R.id.txt_artist_play, "field 'txtArtistPlay'");
    }

    /**
     * Nulls the fields in the same order bind assigned them, so the target keeps no reference to
     * the view tree after unbinding.
     */
    @Override public void unbind(T target) {
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
        target.relativeLayout = null;
        target.imgPlayPause = null;
        target.imgSongPlay = null;
        target.txtName = null;
        target.txtArtistPlay = null;
    }
}
