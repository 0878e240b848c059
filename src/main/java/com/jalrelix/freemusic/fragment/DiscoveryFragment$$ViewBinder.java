/*
 * Wires the discovery screen's nine views into DiscoveryFragment. bind looks up each one by
 * resource id in source and casts it to the type of the matching field, failing on any missing id.
 * unbind sets all nine fields back to null, so they must be bound again before use.
 */
package com.jalrelix.freemusic.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view, naming the field in the failure message, then casts it to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_recommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recycler_recommend, "field 'recyclerViewRecommend'");
    view = finder.findRequiredView(source, R.id.recycler_top_playlist, "field 'recyclerViewTopPlaylist'");
    target.recyclerViewTopPlaylist = finder.castView(view, R.id.recycler_top_playlist, "field 'recyclerViewTopPlaylist'");
    view = finder.findRequiredView(source, R.id.recycler_genres, "field 'recyclerGenres'");
    target.recyclerGenres = finder.castView(view, R.id.recycler_genres, "field 'recyclerGenres'");
    // progress_bar is cast to RelativeLayout, the type of the progressBar field, not to a
    // ProgressBar widget.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.relative_title_1, "field 'relativeTitleMore'");
    target.relativeTitleMore = finder.castView(view, R.id.relative_title_1, "field 'relativeTitleMore'");
    view = finder.findRequiredView(source, R.id.container_discovery, "field 'containerDiscovery'");
    target.containerDiscovery = finder.castView(view, R.id.container_discovery, "field 'containerDiscovery'");
    view = finder.findRequiredView(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefresh, "field 'swipeRefreshLayout'");
    // relative_refresh is cast to LinearLayout, matching the field; the cast fails if the layout
    // declares a different view type under that id.
    view = finder.findRequiredView(source, R.id.relative_refresh, "field 'relativeRefresh'");
    target.relativeRefresh = finder.castView(view, R.id.relative_refresh, "field 'relativeRefresh'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
  }

  /**
   * Clearing the references stops the fragment holding onto views that belonged to its previous
   * layout.
   */
  @Override public void unbind(T target) {
    target.recyclerViewRecommend = null;
    target.recyclerViewTopPlaylist = null;
    target.recyclerGenres = null;
    target.progressBar = null;
    target.relativeTitleMore = null;
    target.containerDiscovery = null;
    target.swipeRefreshLayout = null;
    target.relativeRefresh = null;
    target.btnRefresh = null;
  }
}
