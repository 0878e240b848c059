/*
 * Connects the views of SleepModeDialog to its seekArc, txtDone and txtNumberSleep fields when
 * ButterKnife.bind is called. Each view is looked up by id and cast to its field's type. unbind
 * sets all three fields back to null.
 */
package com.jalrelix.freemusic.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.jalrelix.freemusic.R;

public class SleepModeDialog$$ViewBinder<T extends com.jalrelix.freemusic.dialog.SleepModeDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout. The quoted field name is
        // used in that error message.
        view = finder.findRequiredView(source, R.id.seek_bar_sleep, "field 'seekArc'");
        target.seekArc = finder.castView(view, R.id.seek_bar_sleep, "field 'seekArc'");
        view = finder.findRequiredView(source, R.id.btn_done, "field 'txtDone'");
        target.txtDone = finder.castView(view, R.id.btn_done, "field 'txtDone'");
        view = finder.findRequiredView(source, R.id.txt_number_sleep, "field 'txtNumberSleep'");
        target.txtNumberSleep = finder.castView(view, R.id.txt_number_sleep, "field 'txtNumberSleep'");
    }

    /**
     * After unbind, the dialog's fields are null again until bind runs once more.
     */
    @Override public void unbind(T target) {
        target.seekArc = null;
        target.txtDone = null;
        target.txtNumberSleep = null;
    }
}
