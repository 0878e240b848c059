/*
 * Serves a caller-built list of fragments to a ViewPager by position and labels each tab from a
 * fixed string table read through the application context.
 */
package com.jalrelix.freemusic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrelix.freemusic.AppController;
import com.jalrelix.freemusic.R;

import java.util.ArrayList;

/**
 * The main screen's tab pages, in the order Discovery, My Music, Playlist.
 */
public class PagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {R.string.tab_discovery, R.string.tab_my_music, R.string.tab_playlist};
    private ArrayList<Fragment> arrayList;

    public PagerAdapter(FragmentManager fm, ArrayList<Fragment> arrayList) {
        super(fm);
        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // TITLES holds three entries, so the list must hold at most three fragments, in the same
        // order as the titles.
        return AppController.getContext().getString(TITLES[position]);
    }
}
