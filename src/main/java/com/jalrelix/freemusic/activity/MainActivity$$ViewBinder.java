package com.jalrelix.freemusic.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

public class MainActivity$$ViewBinder<T extends com.jalrelix.freemusic.activity.MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
        target.relativeLayout = (RelativeLayout) finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.img_play_pause, "field 'imgPlayPause'");
        target.imgPlayPause = (ImageView) finder.castView(view, R.id.img_play_pause, "field 'imgPlayPause'");
        view = finder.findRequiredView(source, R.id.img_song_play, "field 'imgSongPlay'");
        target.imgSongPlay = (ImageView) finder.castView(view, R.id.img_song_play, "field 'imgSongPlay'");
        view = finder.findRequiredView(source, R.id.txt_name_play, "field 'txtName'");
        target.txtName = (TextView) finder.castView(view, R.id.txt_name_play, "field 'txtName'");
        view = finder.findRequiredView(source, R.id.txt_artist_play, "field 'txtArtistPlay'");
        target.txtArtistPlay = (TextView) finder.castView(view, R.id.txt_artist_play, "field 'txtArtistPlay'");
    }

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
