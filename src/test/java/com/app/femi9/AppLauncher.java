/*
 * Drives the app through its launch path under Robolectric with native graphics. The launcher
 * intent is resolved to an activity through the package manager, and each later activity is built
 * by hand from the intent the one before it started. Every screen it reaches goes through show,
 * which prints the visible texts of the window's view tree and renders the tree into a 1080×1920
 * PNG. The steps must run in this order, because each screen's intent is only known after the
 * previous activity has run.
 */
package com.app.femi9;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (not one of the tests): starts the back end's stand-in, launches the app
 * from the manifest's launcher activity, lets it run past the splash (and a first launch's
 * onboarding), and prints the texts of each screen it reaches and writes a PNG of it into the
 * folder -Dlauncher.out names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Comes first, so the server is up and its base-URL system property is set before any
        // activity is built; a repeated call reuses the one static server.
        Backend.start();
        // Without -Dlauncher.out the folder is target/screens, relative to the working directory;
        // mkdirs also creates missing parents and does nothing if the folder exists.
        File out = new File(System.getProperty("launcher.out", "target/screens"));
        out.mkdirs();

        // The same intent a home screen sends, limited to this app's package so that only its own
        // manifest entry can match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the resolved class name is loaded by reflection, so the launcher activity is
        // whatever the manifest declares; if nothing matches, info is null and the next line
        // throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        // With a condition that already holds, waitFor idles the main looper once and returns,
        // which runs the tasks posted during setup.
        Backend.waitFor(() -> true);
        show(splash, out, "1-splash");

        // Moves the paused main looper's clock five seconds ahead so that delayed tasks the splash
        // posted run, including whatever starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Robolectric only records started activities, so the intent is taken here and built by
        // hand; it is null if the splash started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // The real sleep lets replies on network threads arrive, and the waitFor after it runs the
        // UI updates they posted before the screenshot.
        Thread.sleep(1000);
        Backend.waitFor(() -> true);
        show(main, out, "2-main");

        // a first launch opens onboarding: its Continue opens MainActivity again, on the dashboard
        View next2 = main.findViewById(R.id.btn_continue);
        // findViewById gives null when the screen has no such button, so a launch without
        // onboarding stops after two screens.
        if (next2 != null) {
            next2.performClick();
            Intent again = shadowOf(main).getNextStartedActivity();
            Activity dashboard = Robolectric.buildActivity(Class.forName(again.getComponent().getClassName()).asSubclass(Activity.class), again)
                    .setup().get();
            Thread.sleep(1000);
            Backend.waitFor(() -> true);
            show(dashboard, out, "3-dashboard");
        }
    }

    /**
     * Measures and lays out the decor view again at exactly 1080×1920, so every PNG has that size
     * whatever the emulated display is; PNG is lossless, so the quality argument has no effect.
     */
    private static void show(Activity activity, File out, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, name + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that skips any view not itself VISIBLE, together with its whole subtree;
     * buttons and edit fields are TextViews too, so their non-empty texts are printed as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
