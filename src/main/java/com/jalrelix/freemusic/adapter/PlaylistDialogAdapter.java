/*
 * Backs a list view with one plain text row per playlist showing only its name; the list passed in
 * is kept as given, so callers change it and notify the adapter.
 */
package com.jalrelix.freemusic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrelix.freemusic.model.PlaylistSong;

import java.util.ArrayList;

/**
 * One row a playlist, by name, for the add-to-playlist dialog.
 */
public class PlaylistDialogAdapter extends BaseAdapter {
    private ArrayList<PlaylistSong> arrayList;
    private Context context;

    public PlaylistDialogAdapter(ArrayList<PlaylistSong> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; the root of simple_list_item_1 is a
            // TextView, which the cast below relies on.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(arrayList.get(position).getNamePlaylist());
        return convertView;
    }
}
