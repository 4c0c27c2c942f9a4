/*
 * Launches ListActivity against the served config and checks which adapter it installs and what
 * rows it shows. With AdMob or Facebook natives the adapter interleaves three items with three
 * ads, item first. Other native networks, failed native loads and ads off give a plain
 * ItemsAdapter. A row tap goes through the list-tap interstitial flow before ItemDetailsActivity
 * starts with the item's four extras. The helpers wait on the looper because data, ads and layout
 * arrive later.
 */
package com.landanex.popo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.popo.activities.ItemDetailsActivity;
import com.landanex.popo.activities.ListActivity;
import com.landanex.popo.helper.Constant;
import com.landanex.popo.helper.ItemsAdapter;
import com.landanex.popo.helper.ItemsAdapterAdmob;
import com.landanex.popo.helper.ItemsAdapterFb;

import es.dmoral.prefs.Prefs;

import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 6: the list and opening an item from it. */
public class ListTest extends AppHarness {

    @Test
    public void listShowsItemsWithAdmobNativesAndARowTapOpensTheItem() throws Exception {
        startAppLoaded();
        RecyclerView list = showList();

        assertTrue(list.getAdapter() instanceof ItemsAdapterAdmob);
        // The count is polled because ads can still be arriving after the adapter is set. Six is
        // three items plus three ads.
        runUntil(() -> list.getAdapter().getItemCount() == 6);
        // 0 is an item row and 1 an ad row, matching POST_TYPE and AD_TYPE in ItemsAdapterAdmob.
        assertRowTypes(list, 0, 1, 0, 1, 0, 1);
        assertEquals("First topic", rowText(list, 0, R.id.name));
        // Id 0 makes rowText read the row view itself. Text starting with "Ad: " shows the native
        // ad was bound.
        assertTrue(rowText(list, 1, 0).startsWith("Ad: "));

        // Position 2 is the second item because an ad sits at 1. Its empty textStr2 arrives as an
        // empty string, not null.
        assertTapOpens(list, 2, "Second topic", "http://config-server.example/images/item2.png", "About the second topic.", "");
    }

    @Test
    public void facebookNativesFillEveryOtherRowAndItemRowsOpen() throws Exception {
        // Only the native network in the served config changes, so the adapter is chosen from the
        // config loaded at startup.
        serve(config -> config.optJSONObject("Ads").put("adnetworkNative", "facebook"));
        startAppLoaded();
        RecyclerView list = showList();

        assertTrue(list.getAdapter() instanceof ItemsAdapterFb);
        runUntil(() -> list.getAdapter().getItemCount() == 6);
        assertRowTypes(list, 0, 1, 0, 1, 0, 1);
        assertEquals("Sample advertiser", rowText(list, 1, R.id.native_ad_title));
        assertEquals("Sponsored", rowText(list, 1, R.id.native_ad_sponsored_label));

        assertTapOpens(list, 0, "First topic", "http://config-server.example/images/item1.png", "About the first topic.", "More on the first topic.");
    }

    @Test
    public void otherNativeNetworksAndFailedNativeLoadsGivePlainRows() throws Exception {
        startAppLoaded();
        Prefs prefs = Prefs.with(app);
        prefs.write(Constant.PREF_DATA.adnetworkNative.name(), "max");
        RecyclerView list = showList();
        assertTrue(list.getAdapter() instanceof ItemsAdapter);
        // With MAX natives the plain adapter puts the ad inside each item row's relativeNative
        // slot instead of adding ad rows.
        RelativeLayout slot = row(list, 0).findViewById(R.id.relativeNative);
        runUntil(() -> slot.getChildCount() == 1);
        assertEquals(View.VISIBLE, slot.getVisibility());

        prefs.write(Constant.PREF_DATA.adnetworkNative.name(), "facebook");
        prefs.write(Constant.PREF_DATA.facebook_native.name(), "");
        RecyclerView failedFacebook = showList();
        // With an empty facebook_native id the native load fails, and the list ends up with the
        // exact ItemsAdapter class holding just the three items. The exact class check excludes
        // the ad subclasses.
        runUntil(() -> failedFacebook.getAdapter().getClass() == ItemsAdapter.class);
        assertEquals(3, failedFacebook.getAdapter().getItemCount());

        prefs.write(Constant.PREF_DATA.adnetworkNative.name(), "admob");
        prefs.writeBoolean(Constant.PREF_DATA.show_ads.name(), false);
        RecyclerView adsOff = showList();
        assertEquals(ItemsAdapter.class, adsOff.getAdapter().getClass());
        // With show_ads off, each row's native slot is gone.
        assertEquals(View.GONE, row(adsOff, 0).findViewById(R.id.relativeNative).getVisibility());
    }

    @Test
    public void badDataAndAFailedRequestEachToast() throws Exception {
        startAppLoaded();

        // The served config is changed after startup, so ListActivity must request the data itself
        // when it launches. A missing act_3_data gives the data-not-found toast.
        serve(config -> config.optJSONObject("Data").remove("act_3_data"));
        launch(new Intent(app, ListActivity.class));
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Data not found. Please try again later", ShadowToast.getTextOfLatestToast());

        SERVER.setRoot(Files.createTempDirectory("empty"));
        launch(new Intent(app, ListActivity.class));
        // The toast count is awaited, not the latest text, because the first toast stays the
        // latest until the second appears.
        runUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Error occurred. Please check your connection and try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheListWhileItLoadsDropsTheResponse() throws Exception {
        startAppLoaded();
        // The activity is destroyed straight after create, before the looper can deliver any
        // response.
        ActivityController<ListActivity> left = Robolectric.buildActivity(ListActivity.class).create();
        left.destroy();

        // A second list is shown and the clock is run on so that a response for the destroyed
        // activity would have arrived. Its RecyclerView must still have no adapter.
        showList();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(((RecyclerView) left.get().findViewById(R.id.recyclerList)).getAdapter());
    }

    RecyclerView showList() throws Exception {
        ListActivity activity = launch(new Intent(app, ListActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerList);
        // Rows can be looked up only once there is an adapter and at least one child has been laid
        // out.
        runUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        // findViewHolderForAdapterPosition returns null until that position is laid out, so the
        // looper is run until it is.
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the row's view with that id, or of the row itself for 0. */
    static String rowText(RecyclerView list, int position, int id) throws InterruptedException {
        View row = row(list, position);
        return ((TextView) (id == 0 ? row : row.findViewById(id))).getText().toString();
    }

    static void assertRowTypes(RecyclerView list, int... types) {
        assertEquals(types.length, list.getAdapter().getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], list.getAdapter().getItemViewType(i));
        }
    }

    /** Taps the row's item; after the list-tap interstitial flow the details screen gets the four extras. */
    void assertTapOpens(RecyclerView list, int position, String title, String image, String text, String text2) throws Exception {
        // Clicks the child with id item, not the row root.
        row(list, position).findViewById(R.id.item).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below still receives it.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(title, details.getStringExtra("titleStr"));
        assertEquals(image, details.getStringExtra("imgUrl"));
        assertEquals(text, details.getStringExtra("textStr"));
        assertEquals(text2, details.getStringExtra("textStr2"));
    }
}
