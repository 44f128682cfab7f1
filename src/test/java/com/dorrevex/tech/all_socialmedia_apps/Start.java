/*
 * Finds the launcher activity from the package manager's launch intent rather than by name and
 * builds it through setup. It then idles the main looper for about a second so images loaded on
 * other threads get drawn. Finally it draws the decor view into a bitmap of the view's own size
 * and writes it out as a PNG.
 */
package com.dorrevex.tech.all_socialmedia_apps;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: starts the launcher activity that the manifest declares, under Robolectric, and saves
 * what its screen shows as target/screen.png. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names its component only as a string, and the unchecked cast assumes
        // the manifest's launcher is an Activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Glide loads the images on its own threads and hands them to the main thread.
        for (int n = 0; n < 50; n++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and writing fails if its target
        // folder doesn't exist there.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
