/*
 * Checks that the equalizer screen applies presets and band levels to the playing song and
 * restores them when it is opened again. The test first plays a song and opens the screen from the
 * menus of the detail, player and main screens. It then works with the Equalizer the screen last
 * stored in its static equalizer field, which it reads by reflection. Band seek bars show the
 * level plus 1500, so a progress of 2200 means a level of 700.
 */
package com.jalrelix.freemusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.Equalizer;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.jalrelix.freemusic.activity.DetailTopPlaylistActivity;
import com.jalrelix.freemusic.activity.EqualizerActivity;
import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.activity.PlaySongActivity;
import com.jalrelix.freemusic.model.EqualizerData;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class EqualizerTest extends AppTest {

    private static Equalizer lastEqualizer() {
        return ReflectionHelpers.getStaticField(EqualizerActivity.class, "equalizer");
    }

    private static SeekBar band(EqualizerActivity screen, int band) {
        // Band seek bars sit at the odd child indexes of layout_bands, so band 2 is child 5.
        return (SeekBar) ((ViewGroup) screen.findViewById(R.id.layout_bands)).getChildAt(2 * band + 1);
    }

    @Test
    public void presetsAndBandsReachThePlayingSongAndAreThereAgainOnReopening() throws Exception {
        MainActivity main = startMain();
        row(main, R.id.recycler_recommend, 0).performClick();
        runService();
        main.findViewById(R.id.relative_title_1).performClick();
        DetailTopPlaylistActivity detail = open(main, DetailTopPlaylistActivity.class);
        main.findViewById(R.id.relative_layout).performClick();
        PlaySongActivity player = open(main, PlaySongActivity.class);
        shadowOf(detail).clickMenuItem(R.id.miEqualizer);
        open(detail, EqualizerActivity.class);
        shadowOf(player).clickMenuItem(R.id.miEq);
        open(player, EqualizerActivity.class);
        shadowOf(main).clickMenuItem(R.id.miEqualizer);
        EqualizerActivity screen = open(main, EqualizerActivity.class);
        Equalizer equalizer = lastEqualizer();
        assertNotNull(equalizer);

        ((Spinner) screen.findViewById(R.id.spinner_preset)).setSelection(EqualizerData.ROCK);
        // Idling delivers the spinner's selection callback, after which the Rock preset has set
        // band 0 to 500 and band 2 to -100.
        idle();
        assertEquals(500, equalizer.getBandLevel((short) 0));
        assertEquals(-100, equalizer.getBandLevel((short) 2));
        SeekBar band2 = band(screen, 2);
        band2.setProgress(1500 + 700);
        // The listener is called by hand with fromUser set to true, as a drag would report it.
        shadowOf(band2).getOnSeekBarChangeListener().onProgressChanged(band2, band2.getProgress(), true);
        assertEquals(700, equalizer.getBandLevel((short) 2));
        screen.finish();

        shadowOf(main).clickMenuItem(R.id.miEqualizer);
        screen = open(main, EqualizerActivity.class);
        idle();
        assertEquals(EqualizerData.ROCK, ((Spinner) screen.findViewById(R.id.spinner_preset)).getSelectedItemPosition());
        // The reopened screen shows Rock and both band levels again, 2200 and 2000, and the new
        // Equalizer gets band 2 at 700.
        assertEquals(1500 + 700, band(screen, 2).getProgress());
        assertEquals(1500 + 500, band(screen, 0).getProgress());
        assertEquals(700, lastEqualizer().getBandLevel((short) 2));
    }
}
