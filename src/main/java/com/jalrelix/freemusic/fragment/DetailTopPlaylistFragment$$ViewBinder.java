/*
 * Wires the detail fragment's views. bind looks up each required view by its resource id in source
 * and casts it into the matching field of target, and unbind sets those fields back to null.
 */
package com.jalrelix.freemusic.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

public class DetailTopPlaylistFragment$$ViewBinder<T extends DetailTopPlaylistFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, using the quoted field name in its
    // message; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.recyclerViewSong, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerViewSong, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_artist, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar_artist, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
  }

  /**
   * Clearing the fields stops the fragment holding its old views after unbinding.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.toolbar = null;
    target.ivCover = null;
  }
}
