/*
 * Polls the main looper for up to 30 seconds until the static
 * DiscoveryFragment.arraySong50Recommend has songs, then prints the tab labels and at most five
 * songs. The screen is drawn only when the robolectric.graphicsMode property is NATIVE. Otherwise
 * the method prints the machine's architecture and returns without writing a file.
 */
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.jalrelix.freemusic.activity.MainActivity;
import com.jalrelix.freemusic.fragment.DiscoveryFragment;
import com.jalrelix.freemusic.model.Song;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.api.MusicApiServer;

/**
 * The app's start under Robolectric (mvn test -Pstart): launches MainActivity with the API stand-in
 * running, waits for the Discovery tab to fill, prints what the screen shows and, where the machine
 * can draw it, saves a picture of it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MusicApiServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // If the list is still empty at the deadline, the run goes on; the tabs print and the song
        // loop prints nothing.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && DiscoveryFragment.arraySong50Recommend.isEmpty()) {
            // idle() runs whatever the app has posted to the main looper, and the sleep gives work
            // on other threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabLayout = activity.findViewById(com.jalrelix.freemusic.R.id.tab_layout);
        System.out.println("Tabs:");
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            System.out.println("  " + tabLayout.getTabAt(i).getText());
        }
        System.out.println("Discovery, top songs:");
        for (int i = 0; i < 5 && i < DiscoveryFragment.arraySong50Recommend.size(); i++) {
            Song song = DiscoveryFragment.arraySong50Recommend.get(i);
            // The "0" prefix gives 01 to 05, and the bound i < 5 keeps the number to one digit.
            System.out.println("  0" + (i + 1) + "  " + song.getNameSong() + " - " + song.getArtistSong());
        }
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No picture saved: Robolectric draws the screen only on x86_64 machines, this one is "
                    + System.getProperty("os.arch") + ".");
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // With the @Config qualifiers, 360×640 dp at xhdpi's factor of 2 gives a 720×1280 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // If build.target is unset, the parent is null and the file is written to the working
        // directory.
        File file = new File(System.getProperty("build.target"), "main-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the main screen: " + file);
    }
}
