/*
 * Runs one launch of the app under Robolectric with the harness's server and helpers, and prints
 * what the user would see next.
 */
package com.landanex.popo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not part of the test run: mvn -B -q test -Dtest=StartApp [-Dstart.folder=DIR].
 * Serves the sample config (or DIR), starts the app from its launcher and prints the screen that
 * shows once the splash hands over, with its visible texts.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        String folder = System.getProperty("start.folder", "");
        // Without -Dstart.folder the property is empty, and the harness keeps its own served root.
        if (!folder.isEmpty()) {
            SERVER.setRoot(Paths.get(folder));
        }
        startApp();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Waits until the splash finishes, so the activity it started can be read afterwards.
        runUntil(splash::isFinishing);

        Intent next = shadowOf(app).getNextStartedActivity();
        // Null when the splash finished without starting any activity; then only its class and the
        // latest toast are printed.
        if (next == null) {
            System.out.println("Screen: " + splash.getClass().getSimpleName() + " (finished)");
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity screen = launch(next);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
