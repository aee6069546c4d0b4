/*
 * Runs the launcher activity through its lifecycle under Robolectric, with native graphics, in a
 * 960 by 540 dp landscape configuration. It then selects each tab in turn and lets the main looper
 * work. Finally, it draws the window's decor view into a bitmap and saves that bitmap as a
 * numbered PNG.
 */
package com.ixnezo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.ixnezo.live.gui.NewStartActivity;
import com.ixnezo.vicam.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the device would (the manifest's application, then the launcher activity) and
 * writes a PNG of each tab to target/screens/. Runs only when asked for: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class StartApp {

    @Test
    public void start() throws Exception {
        NewStartActivity activity = Robolectric.buildActivity(NewStartActivity.class).setup().get();
        // Real sleeps between looper runs give work on other threads time to post its results
        // before the first tab is drawn.
        idle(2000);
        File dir = new File("target/screens");
        dir.mkdirs();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            idle(500);
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Files are named by tab index, starting with tab0.png. An existing file is
            // overwritten, and the quality value of 100 is ignored for PNG.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "tab" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + new File(dir, "tab" + i + ".png").getAbsolutePath());
        }
    }

    private static void idle(long ms) throws InterruptedException {
        // Runs one round for each started 50 ms: 500 gives ten rounds, 70 gives two, and 0 gives
        // none.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
