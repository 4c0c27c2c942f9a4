/*
 * Covers MainActivity and MainScreen as filled from the served config: titles, images, banner,
 * update dialog, and the share, rate, more and start buttons. Tests that need empty fields edit
 * the config with serve first. Each button's effect is read from the shadow application's queue of
 * started intents. The start buttons go through the activity-tap interstitial, so their next
 * activity is awaited rather than read at once.
 */
package com.landanex.popo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.landanex.popo.activities.ListActivity;
import com.landanex.popo.activities.MainActivity;
import com.landanex.popo.activities.MainScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3 and 4: the first and second screens. */
public class ScreensTest extends AppHarness {

    @Test
    public void firstScreenShowsTheConfigAndStartGoesThroughTheInterstitialToMainScreen() throws Exception {
        startAppLoaded();
        MainActivity main = launch(new Intent(app, MainActivity.class));

        assertEquals("Sample Guide", ((TextView) main.findViewById(R.id.titleTV)).getText().toString());
        RelativeLayout adContainer = main.findViewById(R.id.adContainer);
        // The banner is already in adContainer when setup returns, so it is checked without
        // waiting.
        assertTrue(adContainer.getChildAt(0) instanceof AdView);
        ImageView logo = main.findViewById(R.id.main_logo);
        runUntil(() -> logo.getDrawable() != null);

        main.findViewById(R.id.startBtn).performClick();
        // Right after the start tap no activity has started, because the tap waits for the
        // interstitial.
        assertNull(shadowOf(app).peekNextStartedActivity());
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        follow(MainScreen.class);
    }

    @Test
    public void firstScreenFallsBackToLayoutTitleAndLogoAndShowsTheUpdateDialog() throws Exception {
        serve(config -> {
            // Empty act_1_title and act_1_image make MainActivity fall back to the default_title
            // string and the bundled logo.
            config.optJSONObject("Data").put("act_1_title", "").put("act_1_image", "");
            // show_update true makes MainActivity show the update dialog on launch, filled from
            // the Update section.
            config.optJSONObject("Update").put("show_update", true);
        });
        startAppLoaded();
        MainActivity main = launch(new Intent(app, MainActivity.class));

        assertEquals(app.getString(R.string.default_title), ((TextView) main.findViewById(R.id.titleTV)).getText().toString());
        assertShowsLogo(main.findViewById(R.id.main_logo));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.updateTitle)).getText().toString());
        assertEquals("A newer version of the app is available.", ((TextView) dialog.findViewById(R.id.updateDescription)).getText().toString());
        // The update button starts an ACTION_VIEW intent on the configured update URL.
        dialog.findViewById(R.id.buttonUpdate).performClick();
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse("https://example.com/update"), update.getData());
    }

    @Test
    public void secondScreenShowsTheConfigAndItsButtonsWork() throws Exception {
        startAppLoaded();
        MainScreen screen = launch(new Intent(app, MainScreen.class));

        assertEquals("Getting started", ((TextView) screen.findViewById(R.id.titleTV)).getText().toString());
        TextView message = screen.findViewById(R.id.textTV);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Pick a topic from the list.", message.getText().toString());
        assertTrue(((RelativeLayout) screen.findViewById(R.id.adsLayout)).getChildAt(0) instanceof AdView);

        screen.findViewById(R.id.bottomShareBtn).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the end of the share text is fixed, the part that carries the package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.landanex.popo"));

        screen.findViewById(R.id.bottomRateBtn).performClick();
        // Rate first tries the store app's scheme link.
        assertEquals(Uri.parse("market://details?id=com.landanex.popo"), shadowOf(app).getNextStartedActivity().getData());

        TextView more = screen.findViewById(R.id.bottomMoreBtn);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("More apps", more.getText().toString());
        more.performClick();
        assertEquals(Uri.parse("https://example.com/more"), shadowOf(app).getNextStartedActivity().getData());

        // Start also waits for the interstitial before ListActivity opens.
        screen.findViewById(R.id.bottomStartBtn).performClick();
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        follow(ListActivity.class);
    }

    @Test
    public void secondScreenHidesEmptyPartsAndRateFallsBackToTheStoreLink() throws Exception {
        // An empty message and an empty more-button title hide those views, and an empty
        // act_2_image shows the logo.
        serve(config -> config.optJSONObject("Data").put("act_2_msg", "").put("act_2_image", "").put("act_2_btn_more_title", ""));
        startAppLoaded();
        Uri storeLink = Uri.parse("https://play.google.com/store/apps/details?id=com.landanex.popo");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The web store link resolves only to a browser, and checkActivities(true) makes starting
        // an unresolvable intent fail. The store app link therefore cannot open, and Rate must
        // fall back to the web link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, storeLink), browser);
        shadowOf(app).checkActivities(true);
        MainScreen screen = launch(new Intent(app, MainScreen.class));

        assertEquals(View.GONE, screen.findViewById(R.id.textTV).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.bottomMoreBtn).getVisibility());
        assertShowsLogo(screen.findViewById(R.id.main_logo));

        screen.findViewById(R.id.bottomRateBtn).performClick();
        assertEquals(storeLink, shadowOf(app).getNextStartedActivity().getData());
    }

    static void assertShowsLogo(ImageView image) throws InterruptedException {
        runUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        // getCreatedFromResId names the resource the bitmap was decoded from, so this holds only
        // for the bundled logo and not for an image loaded over the network.
        assertEquals(R.drawable.logo, shadowOf(((BitmapDrawable) image.getDrawable()).getBitmap()).getCreatedFromResId());
    }
}
