/*
 * Fetches a JSON list of items with Volley, shows it in a RecyclerView, and can mix native ads
 * from AdMob or Facebook into the same list. getList parses the response into itemsModelList.
 * Stored preferences then pick the path: a plain adapter, or an ad-aware adapter that is set at
 * once and followed by an ad request. When that request finishes, the ads are inserted into
 * itemsModelList in place and the adapter is notified. Every adapter wraps the same list object,
 * so inserting ads changes what the visible adapter shows. onDestroy cancels pending requests and
 * destroys any loaded ads.
 */
package com.landanex.popo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.IronSource;
import com.landanex.popo.R;
import com.landanex.popo.helper.Constant;
import com.landanex.popo.helper.ItemsAdapter;
import com.landanex.popo.helper.ItemsAdapterAdmob;
import com.landanex.popo.helper.ItemsAdapterFb;
import com.landanex.popo.helper.ItemsModel;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends AppCompatActivity {

    private static final String TAG = "ListActivity";

    RecyclerView recyclerList;

    ItemsAdapter adapter;
    ProgressDialog progressDialog;
    ItemsAdapterFb adapterFb;
    ItemsAdapterAdmob adapterAdmob;

    RequestQueue requestQueue;
    /**
     * Holds ItemsModel rows and, once ads load, native ad objects from either network, which is
     * why the element type is Object; every adapter is given this same instance.
     */
    List<Object> itemsModelList;

    private NativeAdsManager mNativeAdsManager;

    /**
     * Loaded ads are kept in these lists so onDestroy can destroy them; each list is cleared
     * before its network loads again.
     */
    private List<NativeAd> mFbNativeAds = new ArrayList<>();
    private List<com.google.android.gms.ads.nativead.NativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        requestQueue = Volley.newRequestQueue(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait...");
        progressDialog.show();

        RelativeLayout adContainer = findViewById(R.id.adLayout);
        Constant.showBanner(this, adContainer);

        recyclerList = findViewById(R.id.recyclerList);
        recyclerList.setHasFixedSize(true);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        itemsModelList = new ArrayList<>();

        getList();

    }

    /**
     * Requests the feed with caching off, so each visit fetches it again. The response must
     * contain Data.act_3_data, an array whose entries each have title, image, text and text2. Any
     * missing key throws JSONException, which dismisses the dialog and shows a toast without
     * setting any adapter, so the list stays empty.
     */
    private void getList() {
        JsonObjectRequest request = new JsonObjectRequest(
                //Method type
                Request.Method.GET,
                //Url
                "http://data-host.example/newone/qooap",
                //Json object to pass as parameter
                //we did not pass any parameter so its null
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject = response.getJSONObject("Data");
                            JSONArray array = jsonObject.getJSONArray("act_3_data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject listObj = array.getJSONObject(i);
                                ItemsModel itemsModel = new ItemsModel(listObj.getString("title"), listObj.getString("image"), listObj.getString("text"), listObj.getString("text2"));
                                itemsModelList.add(itemsModel);
                            }

                            // Ads are used unless show_ads is stored as false, since a missing key
                            // reads as the given default of true; adnetworkNative, compared
                            // ignoring case, then selects AdMob, Facebook, or no native ads.
                            if (Prefs.with(ListActivity.this).readBoolean(Constant.PREF_DATA.show_ads.name(), true)) {
                                /*** displaying native ads*/
                                if (Prefs.with(ListActivity.this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("admob")) {
                                    loadNatAdmob();
                                } else if (Prefs.with(ListActivity.this).read(Constant.PREF_DATA.adnetworkNative.name()).equalsIgnoreCase("facebook")) {
                                    loadNatFacebook();
                                } else {
                                    getAdapterData();
                                }
                            } else {
                                getAdapterData();
                            }

                            // The dialog closes as soon as an adapter is set; native ads keep
                            // loading and are merged into the list later.
                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(ListActivity.this, "Data not found. Please try again later", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                progressDialog.dismiss();
                Toast.makeText(ListActivity.this, "Error occurred. Please check your connection and try again", Toast.LENGTH_SHORT).show();
            }
        });
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Sets the Facebook-aware adapter first so the items show while ads load, then requests as
     * many ads as there are items. On success the unique ads are pulled from the manager and
     * inserted; on error the plain ItemsAdapter replaces the ad adapter.
     */
    private void loadNatFacebook() {

        mFbNativeAds.clear();

        getAdapterDataFb(mNativeAdsManager);

        mNativeAdsManager = new NativeAdsManager(getApplicationContext(), Prefs.with(ListActivity.this).read(Constant.PREF_DATA.facebook_native.name()), itemsModelList.size());
        mNativeAdsManager.loadAds();

        mNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {

                // One nextNativeAd call per unique ad collects the whole loaded batch.
                int count = mNativeAdsManager.getUniqueNativeAdCount();
                for (int i = 0; i < count; i++) {
                    NativeAd ad = mNativeAdsManager.nextNativeAd();
                    mFbNativeAds.add(ad);
                }
                insertAdsInMenuItemsFb();
            }

            @Override
            public void onAdError(AdError adError) {

                getAdapterData();
            }
        });
    }

    /**
     * Sets the AdMob-aware adapter before loading so the items show at once, then requests one ad
     * per item. Each arriving ad is collected, and insertion runs only when isLoading reports the
     * batch is over, whether the last response was an ad or a failure, so all ads merge in a
     * single pass.
     */
    private void loadNatAdmob() {

        mNativeAds.clear();

        getAdapterAdmobData();

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), Prefs.with(ListActivity.this).read(Constant.PREF_DATA.admob_native.name()));
        adLoader = builder.forNativeAd(nativeAd -> {
            mNativeAds.add(nativeAd);
            if (!adLoader.isLoading()) {
                insertAdsInMenuItems();
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            }
        }).build();

        adLoader.loadAds(new AdRequest.Builder().build(), itemsModelList.size());
    }

    private void getAdapterAdmobData() {
        adapterAdmob = new ItemsAdapterAdmob(itemsModelList, this);
        recyclerList.setAdapter(adapterAdmob);
    }

    /**
     * Spreads ads evenly: offset is the item count divided by the ad count, plus one, measured
     * before any insertion. Example: 10 items and 3 ads give offset 4 and inserts at 1, 5 and 9,
     * so three items separate each pair of ads. With no ads the adapter is left as already shown;
     * any exception is printed and the notify is skipped.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }
        try {
            int offset = (itemsModelList.size() / mNativeAds.size()) + 1;
            int index = 1;
            for (com.google.android.gms.ads.nativead.NativeAd ad : mNativeAds) {
                itemsModelList.add(index, ad);
                index = index + offset;
            }
            adapterAdmob.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAdapterDataFb(NativeAdsManager mNativeAdsManager) {
        // The last argument is half of what Constant.getScreenSize returns when called with true.
        adapterFb = new ItemsAdapterFb(itemsModelList, this, mNativeAdsManager, (Constant.getScreenSize(ListActivity.this, true) / 2));
        recyclerList.setAdapter(adapterFb);
    }

    /**
     * Places ads at every second slot starting at 1, so one item sits between ads. Example: items
     * a, b, c, d with ads X, Y become a, X, b, Y, c, d. Exceptions are swallowed without output,
     * and the notify is then skipped.
     */
    private void insertAdsInMenuItemsFb() {
        if (mFbNativeAds.size() <= 0) {
            return;
        }
        int index = 1;
        try {
            for (NativeAd ad : mFbNativeAds) {
                itemsModelList.add(index, ad);
                index = index + 2;
            }
            adapterFb.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Plain adapter with no ad rows, used when ads are off, when the network name is not
     * recognised, or when Facebook ads fail.
     */
    private void getAdapterData() {
        adapter = new ItemsAdapter(itemsModelList, this);
        recyclerList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // The filter accepts every request, so all queued requests are cancelled and no response
        // callback runs against this destroyed activity.
        requestQueue.cancelAll(request -> true);
        // Destroys the collected ads of both networks to release their resources.
        for (com.google.android.gms.ads.nativead.NativeAd ad : mNativeAds) {
            ad.destroy();
        }
        for (NativeAd ad : mFbNativeAds) {
            ad.destroy();
        }
        Constant.destroyBanner(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's resume and pause to the IronSource SDK.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

}
