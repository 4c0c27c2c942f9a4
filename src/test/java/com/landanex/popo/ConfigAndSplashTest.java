/*
 * Checks how MyApp copies the remote config into Constant and Prefs, and how the launcher activity
 * waits on MyApp.dataIsLoaded before opening MainActivity or giving up. Each test changes what the
 * server returns, or sets dataIsLoaded by hand, then moves the main looper's clock to observe the
 * splash's timing.
 */
package com.landanex.popo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.landanex.popo.activities.MainActivity;
import com.landanex.popo.activities.SplashScreen;
import com.landanex.popo.helper.Constant;

import es.dmoral.prefs.Prefs;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the remote config and the splash. */
public class ConfigAndSplashTest extends AppHarness {

    @Test
    public void configIsCopiedIntoConstantAndPrefs() throws Exception {
        startAppLoaded();

        // The values below come from the sample config, not from the defaults set in
        // resetAppState.
        assertEquals(1, MyApp.dataIsLoaded);
        assertFalse(Constant.updateActivated);
        assertEquals("New version", Constant.updateTitle);
        assertEquals("https://example.com/update", Constant.updateUrl);
        assertEquals(3, Constant.numOfActivityClick);
        assertEquals(2, Constant.numOfListClick);
        Prefs prefs = Prefs.with(app);
        assertTrue(prefs.readBoolean(Constant.PREF_DATA.show_ads.name()));
        assertEquals("admob", prefs.read(Constant.PREF_DATA.adnetwork.name()));
        assertEquals("sample-max-native", prefs.read(Constant.PREF_DATA.max_native.name()));
        assertEquals("Sample Guide", prefs.read(Constant.PREF_DATA.act_1_title.name()));
        assertEquals("https://example.com/more", prefs.read(Constant.PREF_DATA.act_2_btn_more_url.name()));
    }

    @Test
    public void missingFieldFailsTheLoad() throws Exception {
        // Dropping one Data field fails the whole load, shown by dataIsLoaded 2.
        serve(config -> config.optJSONObject("Data").remove("act_2_btn_more_url"));
        startAppLoaded();

        assertEquals(2, MyApp.dataIsLoaded);
    }

    @Test
    public void failedRequestFailsTheLoadAndTheSplashToastsAndFinishes() throws Exception {
        // An empty root serves no config file, so the request fails.
        SERVER.setRoot(Files.createTempDirectory("empty"));
        startAppLoaded();
        assertEquals(2, MyApp.dataIsLoaded);

        // The package's launch intent resolves to the splash.
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        runUntil(splash::isFinishing);

        assertEquals("Error loading data from server. Please try again later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void splashOpensMainActivityAfterThreeSeconds() throws Exception {
        startAppLoaded();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // Nothing has started at 2900 ms, and the next 100 ms, reaching 3000 ms, opens
        // MainActivity. peek leaves the intent queued for follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertTrue(splash.isFinishing());
        follow(MainActivity.class);
    }

    @Test
    public void splashPollsWhileTheConfigIsStillLoading() throws Exception {
        startAppLoaded();
        // Resetting the flag after a real load makes the splash see a load still in progress
        // without touching the server.
        MyApp.dataIsLoaded = 0;
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

        // Five seconds is well past the three-second delay, yet while the flag is 0 the splash
        // neither finishes nor starts anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).peekNextStartedActivity());

        MyApp.dataIsLoaded = 1;
        // Once the flag is 1, 300 ms of clock time is enough for the polling to see it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(splash.isFinishing());
        follow(MainActivity.class);
    }

    @Test
    public void leavingTheSplashWhileTheConfigLoadsStopsItsPolling() throws Exception {
        startAppLoaded();
        MyApp.dataIsLoaded = 0;
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The splash is destroyed while the flag is still 0, and no activity may start once it
        // turns 1.
        splash.pause().stop().destroy();
        MyApp.dataIsLoaded = 1;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
