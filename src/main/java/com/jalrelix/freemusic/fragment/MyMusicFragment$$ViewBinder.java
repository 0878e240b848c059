/*
 * Wires the song list and the shuffle row into MyMusicFragment, looking each up by id in source
 * and casting it to its field's type; unbind sets both fields back to null.
 */
package com.jalrelix.freemusic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

public class MyMusicFragment$$ViewBinder<T extends MyMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_music, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view_music, "field 'recyclerView'");
    // relative_shuffle is cast to RelativeLayout to match the relativeShuffle field.
    view = finder.findRequiredView(source, R.id.relative_shuffle, "field 'relativeShuffle'");
    target.relativeShuffle = finder.castView(view, R.id.relative_shuffle, "field 'relativeShuffle'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.relativeShuffle = null;
  }
}
