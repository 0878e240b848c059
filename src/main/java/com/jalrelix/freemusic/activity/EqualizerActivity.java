/*
 * Attaches an Equalizer to the current MediaPlayer's audio session, loads the saved settings (or
 * the Normal preset) and shows each of the five bands as a seek bar. Bar progress is the band
 * level plus MAX_LEVEL, so 0..3000 maps to -1500..1500 millibels. Choosing a preset in the spinner
 * replaces every band; dragging a bar changes one band and marks the settings custom. Either way
 * the new levels go straight to the equalizer and are stored as JSON in private preferences, which
 * the next opening reads back.
 */
package com.jalrelix.freemusic.activity;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrelix.freemusic.R;
import com.jalrelix.freemusic.manager.MusicPlayer;
import com.jalrelix.freemusic.model.EqualizerData;

/**
 * Picks one of the ten presets of EqualizerData or sets the five bands by hand, applies them to the
 * playing song's audio session and keeps the choice in preferences.
 */
public class EqualizerActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, SeekBar.OnSeekBarChangeListener {
    private static final String[] PRESET_NAMES = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    private static final String[] BAND_NAMES = {"60 Hz", "230 Hz", "910 Hz", "3.6 kHz", "14 kHz"};
    /**
     * Band levels in millibels of each preset, in the order NORMAL..ROCK, bands 60 Hz to 14 kHz.
     */
    private static final short[][] PRESET_LEVELS = {
            {300, 0, 0, 0, 300}, {500, 300, -200, 400, 400}, {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0},
            {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0}, {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200}, {500, 300, -100, 300, 500}};
    /** Levels run from -MAX_LEVEL to MAX_LEVEL millibels. */
    private static final int MAX_LEVEL = 1500;
    /** Kept past this screen, so that its effect stays on the song. */
    private static Equalizer equalizer;
    private EqualizerData equalizerData;
    /**
     * Index in this array is the band number used by getLevel, setLevel and the equalizer.
     */
    private SeekBar[] seekBars = new SeekBar[BAND_NAMES.length];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.equalizer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        MediaPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
        if (mediaPlayer != null) {
            // The static instance from an earlier opening is released before a fresh one takes its
            // place.
            if (equalizer != null) {
                equalizer.release();
            }
            // Priority 0 on the player's session; with no player, equalizer keeps whatever it
            // held, possibly null.
            equalizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
            equalizer.setEnabled(true);
        }
        String json = getPreferences().getString(EqualizerData.KEY_EQUALIZER, null);
        // A missing key means nothing was saved yet, so the Normal preset's levels are used.
        equalizerData = json == null ? presetData(EqualizerData.NORMAL) : new Gson().fromJson(json, EqualizerData.class);

        LinearLayout layoutBands = findViewById(R.id.layout_bands);
        for (int band = 0; band < BAND_NAMES.length; band++) {
            TextView label = new TextView(this);
            label.setText(BAND_NAMES[band]);
            layoutBands.addView(label);
            seekBars[band] = new SeekBar(this);
            // Example: progress 0 is -1500 mB, 1500 is 0 mB and 3000 is +1500 mB.
            seekBars[band].setMax(2 * MAX_LEVEL);
            seekBars[band].setOnSeekBarChangeListener(this);
            layoutBands.addView(seekBars[band]);
        }
        Spinner spinner = findViewById(R.id.spinner_preset);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, PRESET_NAMES));
        // The stored preset index also survives custom changes, so reopening after a drag still
        // selects that preset and onItemSelected leaves the custom levels alone.
        spinner.setSelection(equalizerData.getmTypeDefault());
        spinner.setOnItemSelectedListener(this);
        showAndApply();
    }

    private SharedPreferences getPreferences() {
        return getSharedPreferences(EqualizerData.NAME_SHARE_EQUALIZER, MODE_PRIVATE);
    }

    /**
     * preset must be 0..9, a row of PRESET_LEVELS; the result is marked not custom. Example:
     * preset 1 gives 500, 300, -200, 400, 400 mB.
     */
    private static EqualizerData presetData(int preset) {
        EqualizerData data = new EqualizerData(false, preset);
        for (int band = 0; band < BAND_NAMES.length; band++) {
            setLevel(data, band, PRESET_LEVELS[preset][band]);
        }
        return data;
    }

    private void showAndApply() {
        for (int band = 0; band < BAND_NAMES.length; band++) {
            // Example: a level of -200 mB becomes progress 1300. setProgress fires
            // onProgressChanged with fromUser false, so this refresh neither saves nor marks
            // custom.
            seekBars[band].setProgress(getLevel(equalizerData, band) + MAX_LEVEL);
            applyBand(band);
        }
    }

    private void applyBand(int band) {
        if (equalizer != null) {
            // Without an equalizer the levels are still shown and saved, just not heard.
            equalizer.setBandLevel((short) band, getLevel(equalizerData, band));
        }
    }

    private void save() {
        getPreferences().edit().putString(EqualizerData.KEY_EQUALIZER, new Gson().toJson(equalizerData)).apply();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // the spinner also reports the selection it was opened with
        if (position != equalizerData.getmTypeDefault()) {
            // Any hand-set levels are dropped in favour of the preset's row.
            equalizerData = presetData(position);
            showAndApply();
            save();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            for (int band = 0; band < BAND_NAMES.length; band++) {
                if (seekBars[band] == seekBar) {
                    // Example: progress 1200 becomes 1200 - 1500 = -300 mB for that band.
                    setLevel(equalizerData, band, (short) (progress - MAX_LEVEL));
                    applyBand(band);
                }
            }
            // Only the custom flag changes; the preset index stays, which keeps the spinner stable
            // on reopening.
            equalizerData.setCustom(true);
            // Saved on every move of the bar, not only when the drag ends.
            save();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closing the screen leaves the static equalizer on the session, so the sound keeps
            // the settings.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bands 0 to 3 map one to one; any other value, 4 included, reads the 14 kHz level. The order
     * matches BAND_NAMES and the columns of PRESET_LEVELS.
     */
    private static short getLevel(EqualizerData data, int band) {
        switch (band) {
            case 0:
                return data.getValue_60hz();
            case 1:
                return data.getValue_230hz();
            case 2:
                return data.getValue_910hz();
            case 3:
                return data.getValue_3600hz();
            default:
                return data.getValue_14000hz();
        }
    }

    private static void setLevel(EqualizerData data, int band, short level) {
        switch (band) {
            case 0:
                data.setValue_60hz(level);
                break;
            case 1:
                data.setValue_230hz(level);
                break;
            case 2:
                data.setValue_910hz(level);
                break;
            case 3:
                data.setValue_3600hz(level);
                break;
            default:
                data.setValue_14000hz(level);
                break;
        }
    }
}
