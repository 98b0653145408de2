/*
 * Runs the app's launcher screen once under Robolectric and reports what it shows. main runs the
 * nested Start class through JUnitCore, because Robolectric needs its test runner to set up the
 * Android environment. Start looks up the launcher activity from the manifest, starts it, prints
 * the title and every visible text, and renders the window to a PNG. The process exit code tells
 * whether that run passed.
 */
package tw.privotec.motiontestapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (an example, not a test): resolves the launcher activity from the manifest, starts it
 * under Robolectric, prints the screen's title and visible texts and writes target/start.png.
 * mvn -B -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=tw.privotec.motiontestapp.StartApp
 */
public class StartApp {
    public static void main(String[] args) {
        // Set before JUnit starts, so Robolectric instruments the Android jars itself instead of
        // loading pre-instrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // 0 on success and 1 on any failure, so a shell or build step can check the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Start {
        @Test
        public void start() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // The manifest's MAIN/LAUNCHER activity; if there is none this is null and the next
            // line throws.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            System.out.println("Started " + launcher.getName() + ", title: " + activity.getTitle());
            printTexts(screen);
            // Sized from the decor view, which setup has already laid out. The PNG is written
            // under target, which must already exist.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/start.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }

        private static void printTexts(View view) {
            // Buttons and other TextView subclasses count too; hidden and empty ones are skipped.
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                // Depth-first, so texts print in view-tree order.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
