/*
 * Exercises the banner and interstitial helpers on Constant against a launched MainActivity,
 * switching the ad network and ad switch through Prefs between calls. showBanner gives
 * Constant.showBanner a fresh RelativeLayout, so each call's result is read from that container's
 * children and visibility. assertTaps calls Constant.showInterstitial and tells a tap that waits
 * for an ad from one that goes on at once by whether its callback ran before the looper moved.
 */
package com.landanex.popo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.landanex.popo.activities.MainActivity;
import com.landanex.popo.helper.Constant;

import es.dmoral.prefs.Prefs;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** Jobs 8 and 9: banners and the interstitial frequency. */
public class AdsTest extends AppHarness {

    @Test
    public void eachNetworkPutsItsBannerInTheContainer() throws Exception {
        MainActivity activity = mainActivity();
        // Each call rewrites adnetwork and waits for one child, so the child's class shows which
        // network's banner view was created.
        assertEquals(AdView.class, banner(activity, "admob").getClass());
        assertEquals(MaxAdView.class, banner(activity, "max").getClass());
        assertEquals(com.facebook.ads.AdView.class, banner(activity, "facebook").getClass());
    }

    @Test
    public void bannerContainerIsInvisibleForAnUnknownNetworkAdsOffOrAFailedLoad() throws Exception {
        MainActivity activity = mainActivity();
        Prefs prefs = Prefs.with(app);

        prefs.write(Constant.PREF_DATA.adnetwork.name(), "unknown");
        assertEquals(View.INVISIBLE, showBanner(activity).getVisibility());

        prefs.write(Constant.PREF_DATA.adnetwork.name(), "admob");
        prefs.write(Constant.PREF_DATA.admob_banner.name(), "");
        RelativeLayout failed = showBanner(activity);
        // With an empty banner id, the failure arrives later, so the container is polled until it
        // turns invisible, and it must end with no child.
        runUntil(() -> failed.getVisibility() == View.INVISIBLE);
        assertEquals(0, failed.getChildCount());

        prefs.write(Constant.PREF_DATA.admob_banner.name(), "sample-admob-banner");
        prefs.writeBoolean(Constant.PREF_DATA.show_ads.name(), false);
        // show_ads false hides the container even though a banner id is set again.
        assertEquals(View.INVISIBLE, showBanner(activity).getVisibility());
    }

    @Test
    public void bannersShownBeforeAnEarlierOneLoadsEachKeepTheirOwnView() throws Exception {
        MainActivity first = mainActivity();
        MainActivity second = launch(new Intent(app, MainActivity.class));
        for (String network : new String[] {"admob", "facebook"}) {
            Prefs.with(app).write(Constant.PREF_DATA.adnetwork.name(), network);
            RelativeLayout firstContainer = showBanner(first);
            RelativeLayout secondContainer = showBanner(second);
            // Both containers are requested before either is checked, so the first container's
            // child must still have the first activity as its context.
            runUntil(() -> firstContainer.getChildCount() == 1 && secondContainer.getChildCount() == 1);
            assertEquals(first, firstContainer.getChildAt(0).getContext());
        }
    }

    @Test
    public void dueTapsWaitForTheInterstitialAndOtherTapsGoOnAtOnce() throws Exception {
        MainActivity activity = mainActivity();
        Prefs prefs = Prefs.with(app);

        // divisors 3 (activity taps) and 2 (list taps) come from the config
        assertTaps(activity, false, true, false, false, true);
        // With divisor 3, only the second and fifth of the five taps above waited, and the counter
        // stored under prefActivityAds then reads 4.
        assertEquals(4, prefs.readInt("prefActivityAds", 0));
        // With divisor 2, list taps wait at the first, second and fourth tap, and prefListAds ends
        // at 3, kept apart from the activity counter.
        assertTaps(activity, true, true, false, true);
        assertEquals(3, prefs.readInt("prefListAds", 0));
    }

    @Test
    public void eachNetworksInterstitialGoesOnWhenItClosesOrFails() throws Exception {
        MainActivity activity = mainActivity();
        Prefs prefs = Prefs.with(app);
        // numOfListClick 1 makes every list tap due, so each tap below is expected to wait for the
        // chosen network.
        Constant.numOfListClick = 1;

        for (String network : new String[] {"max", "facebook"}) {
            prefs.write(Constant.PREF_DATA.adnetwork.name(), network);
            assertTaps(activity, true, true);
        }
        prefs.write(Constant.PREF_DATA.adnetwork.name(), "admob");
        prefs.write(Constant.PREF_DATA.admob_inter.name(), "");
        assertTaps(activity, true, true);

        prefs.write(Constant.PREF_DATA.adnetwork.name(), "unknown");
        // With an unknown network or with show_ads off, a due tap runs its callback at once.
        assertTaps(activity, true, false);
        prefs.writeBoolean(Constant.PREF_DATA.show_ads.name(), false);
        assertTaps(activity, true, false);
    }

    MainActivity mainActivity() throws Exception {
        startAppLoaded();
        return launch(new Intent(app, MainActivity.class));
    }

    View banner(MainActivity activity, String network) throws Exception {
        Prefs.with(app).write(Constant.PREF_DATA.adnetwork.name(), network);
        RelativeLayout container = showBanner(activity);
        runUntil(() -> container.getChildCount() == 1);
        assertEquals(View.VISIBLE, container.getVisibility());
        return container.getChildAt(0);
    }

    static RelativeLayout showBanner(MainActivity activity) {
        RelativeLayout container = new RelativeLayout(activity);
        Constant.showBanner(activity, container);
        return container;
    }

    /** For each tap, whether it waits for an interstitial (true) or goes on at once (false). */
    static void assertTaps(MainActivity activity, boolean isList, boolean... waits) throws InterruptedException {
        for (boolean wait : waits) {
            AtomicInteger finished = new AtomicInteger();
            Constant.showInterstitial(activity, isList, finished::incrementAndGet);
            // A tap that goes on at once has already run its callback once; a waiting tap has not.
            // runUntil then lets the interstitial close or fail, so the next tap starts after a
            // finished flow.
            assertEquals(wait ? 0 : 1, finished.get());
            runUntil(() -> finished.get() == 1);
        }
    }
}
