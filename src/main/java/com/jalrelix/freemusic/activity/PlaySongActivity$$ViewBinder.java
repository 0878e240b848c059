/*
 * Binds the play screen's views into a PlaySongActivity for ButterKnife. bind finds each view by
 * its id in the given source, casts it to the type of the matching field, and stores it in the
 * target. unbind sets the same fields back to null. PlaySongActivity then reads these fields from
 * onCreate onward, once ButterKnife.bind(this) has run.
 */
package com.jalrelix.freemusic.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlaySongActivity$$ViewBinder<T extends com.jalrelix.freemusic.activity.PlaySongActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a view that must exist, then casts it to the field's declared
   * type; a missing id or a wrong view type makes binding fail, and the quoted field name
   * identifies which field caused it. The order of the lookups has no effect on the result, since
   * each one writes a different field. If a view is added to the layout and annotated in the
   * activity, it needs a matching pair here and a matching null assignment in unbind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image_view, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_play_song, "field 'imgPlaySong'");
    target.imgPlaySong = finder.castView(view, R.id.img_play_song, "field 'imgPlaySong'");
    view = finder.findRequiredView(source, R.id.img_back_song, "field 'imgBackSong'");
    target.imgBackSong = finder.castView(view, R.id.img_back_song, "field 'imgBackSong'");
    view = finder.findRequiredView(source, R.id.img_next_song, "field 'imgNextSong'");
    target.imgNextSong = finder.castView(view, R.id.img_next_song, "field 'imgNextSong'");
    view = finder.findRequiredView(source, R.id.img_repeat, "field 'imgRepeat'");
    target.imgRepeat = finder.castView(view, R.id.img_repeat, "field 'imgRepeat'");
    view = finder.findRequiredView(source, R.id.img_shuffle, "field 'imgShuffle'");
    target.imgShuffle = finder.castView(view, R.id.img_shuffle, "field 'imgShuffle'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.txt_time_begin, "field 'txtTimeBegin'");
    target.txtTimeBegin = finder.castView(view, R.id.txt_time_begin, "field 'txtTimeBegin'");
    view = finder.findRequiredView(source, R.id.txt_time_end, "field 'txtTimeEnd'");
    target.txtTimeEnd = finder.castView(view, R.id.txt_time_end, "field 'txtTimeEnd'");
    view = finder.findRequiredView(source, R.id.txt_name_song, "field 'txtNameSong'");
    target.txtNameSong = finder.castView(view, R.id.txt_name_song, "field 'txtNameSong'");
    view = finder.findRequiredView(source, R.id.txt_artist_song, "field 'txtArtistSong'");
    target.txtArtistSong = finder.castView(view, R.id.txt_artist_song, "field 'txtArtistSong'");
    view = finder.findRequiredView(source, R.id.circle_image_view, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circle_image_view, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.img_add_list, "field 'imgAddList'");
    target.imgAddList = finder.castView(view, R.id.img_add_list, "field 'imgAddList'");
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
  }

  /**
   * Clears every field that bind set, all fifteen of them, so the target holds no view references
   * after unbinding; any code in the activity that touches these fields afterwards would see null.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.toolbar = null;
    target.imgPlaySong = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.imgRepeat = null;
    target.imgShuffle = null;
    target.seekBar = null;
    target.txtTimeBegin = null;
    target.txtTimeEnd = null;
    target.txtNameSong = null;
    target.txtArtistSong = null;
    target.circleImageView = null;
    target.imgAddList = null;
    target.imgShare = null;
  }
}
