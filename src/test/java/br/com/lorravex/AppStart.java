package br.com.lorravex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import br.com.lorravex.ui.SplashScreem.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does, against the backend stand-in: the Application, then the
 * launcher activity, then each screen the app opens by itself. Prints each screen's class and
 * saves a screenshot of it under target/screens. Not part of the test run; see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Before the launcher starts, so the app sees the test backend's address and a fresh
        // watch.
        TestApp.reset();
        System.out.println("Backend stand-in: " + TestApp.server().url());
        Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // At most 10 screens, so screens that keep starting each other still end the run.
        for (int n = 1; screen != null && n <= 10; n++) {
            show(n, screen);
            screen = next();
        }
    }

    /** The next screen the app starts by itself within a few seconds, or null. */
    private Activity next() throws Exception {
        // About 300 rounds of 10 ms, so roughly 3 s plus looper time.
        for (int i = 0; i < 300; i++) {
            // Runs posted work, which is where the app's own startActivity calls happen.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                // Built with the started intent, so its extras reach the new screen.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, intent).setup().get();
            }
            Thread.sleep(10);
        }
        return null;
    }

    private void show(int n, Activity screen) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Screen " + n + ": " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        // Needs a laid-out decor view; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The number prefix keeps screens in order and apart when one class shows twice.
        File file = new File("target/screens/" + n + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }
}
