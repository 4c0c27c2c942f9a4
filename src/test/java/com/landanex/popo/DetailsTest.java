/*
 * Opens ItemDetailsActivity with the four string extras the list sends, then checks its texts,
 * image, native ad slots and banner. The native network comes from the adnetworkNative pref and
 * ads are switched off with show_ads, both written before an open. open fixes the title and first
 * text, so only the image and second text vary between tests.
 */
package com.landanex.popo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.landanex.popo.activities.ItemDetailsActivity;
import com.landanex.popo.helper.Constant;

import es.dmoral.prefs.Prefs;

import org.junit.Test;

/** Job 7: the item details screen. */
public class DetailsTest extends AppHarness {

    @Test
    public void detailsShowTheItemWithAdmobNativesAndABanner() throws Exception {
        startAppLoaded();
        // The image is fetched over the network through the harness proxy, so main_logo gets its
        // drawable only after the looper runs.
        ItemDetailsActivity details = open("http://config-server.example/images/item1.png", "More on it.");

        assertEquals("First topic", text(details, R.id.titleTV));
        assertEquals("About it.", text(details, R.id.textTV));
        assertEquals("More on it.", text(details, R.id.textTV2));
        ImageView image = details.findViewById(R.id.main_logo);
        runUntil(() -> image.getDrawable() != null);
        TemplateView first = details.findViewById(R.id.templateView);
        TemplateView second = details.findViewById(R.id.templateView2);
        // The AdMob templates count as filled once they show text. Both slots show because
        // textStr2 is not empty.
        runUntil(() -> first.getText().length() > 0 && second.getText().length() > 0);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertTrue(((RelativeLayout) details.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void emptyText2HidesItAndItsAdSlotAndAnEmptyImageLoadsTheLogo() throws Exception {
        startAppLoaded();
        // An empty imgUrl shows the bundled logo. An empty textStr2 hides the second text and the
        // second native slot, while the first slot stays visible.
        ItemDetailsActivity details = open("", "");

        assertEquals(View.GONE, details.findViewById(R.id.textTV2).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.nativeLayout2).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.nativeLayout).getVisibility());
        ScreensTest.assertShowsLogo(details.findViewById(R.id.main_logo));
    }

    @Test
    public void nativeSlotsFollowTheNativeNetworkAndAdsOff() throws Exception {
        startAppLoaded();
        Prefs prefs = Prefs.with(app);

        // Natives follow adnetworkNative, not adnetwork, so only that pref is switched here.
        prefs.write(Constant.PREF_DATA.adnetworkNative.name(), "max");
        ItemDetailsActivity max = open("", "More on it.");
        LinearLayout maxSlot = max.findViewById(R.id.nativeLayout2);
        // A MAX native fills the slot with one view that is not an AdMob TemplateView.
        runUntil(() -> maxSlot.getChildCount() == 1 && !(maxSlot.getChildAt(0) instanceof TemplateView));
        assertEquals(View.VISIBLE, maxSlot.getVisibility());

        prefs.write(Constant.PREF_DATA.adnetworkNative.name(), "facebook");
        ItemDetailsActivity facebook = open("", "More on it.");
        NativeAdLayout facebookSlot = facebook.findViewById(R.id.nativeAdLayout);
        // The Facebook ad is inflated into NativeAdLayout views, one per slot, and the first is
        // bound with the ad's title and sponsored label.
        runUntil(() -> facebookSlot.getChildCount() == 1);
        assertEquals(View.VISIBLE, facebookSlot.getVisibility());
        assertEquals("Sample advertiser", ((TextView) facebookSlot.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) facebookSlot.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        NativeAdLayout facebookSlot2 = facebook.findViewById(R.id.nativeAdLayout2);
        runUntil(() -> facebookSlot2.getChildCount() == 1);

        // With show_ads off the native slot is gone but the second text still shows.
        prefs.writeBoolean(Constant.PREF_DATA.show_ads.name(), false);
        ItemDetailsActivity adsOff = open("", "More on it.");
        assertEquals(View.GONE, adsOff.findViewById(R.id.nativeLayout).getVisibility());
        assertEquals(View.VISIBLE, adsOff.findViewById(R.id.textTV2).getVisibility());
    }

    @Test
    public void withoutExtrasTheScreenFinishes() throws Exception {
        startAppLoaded();
        // With no extras at all, the activity finishes during setup.
        ItemDetailsActivity details = launch(new Intent(app, ItemDetailsActivity.class));

        assertTrue(details.isFinishing());
    }

    ItemDetailsActivity open(String image, String text2) throws Exception {
        Intent intent = new Intent(app, ItemDetailsActivity.class);
        intent.putExtra("titleStr", "First topic");
        intent.putExtra("imgUrl", image);
        intent.putExtra("textStr", "About it.");
        intent.putExtra("textStr2", text2);
        return launch(intent);
    }

    static String text(ItemDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
