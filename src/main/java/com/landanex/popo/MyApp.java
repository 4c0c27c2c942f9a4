/*
 * Starts the app process: it installs multidex, initializes the Audience Network, Mobile Ads and
 * AppLovin SDKs, then fetches a remote JSON config once per launch. The response is split three
 * ways. Update prompt fields and click thresholds go into static Constant fields. Ad network
 * choices, ad unit ids and screen texts go into Prefs, keyed by Constant.PREF_DATA names. The
 * static dataIsLoaded flag records the outcome. Other screens read those Prefs and statics, so
 * until the request finishes they see the values stored on an earlier launch, or none at all.
 */
package com.landanex.popo;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.landanex.popo.helper.Constant;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import es.dmoral.prefs.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApp extends MultiDexApplication {

    private static final String TAG = "MyApp";
    /**
     * Created in safedk_MyApp_onCreate just before startRemote runs; startRemote adds its request
     * to it, so startRemote must not be called any earlier.
     */
    RequestQueue requestQueue;
    /**
     * Request state shared with the rest of the app: 0 while the config request is pending, 1
     * after every field was parsed and stored, 2 after a network error or a missing or mistyped
     * JSON key.
     */
    public static int dataIsLoaded = 0 ;
    /**
     * Set to the application itself so the anonymous response listeners can open Prefs with it.
     */
    Context mContext;

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so secondary dex files are installed before any class in them is
        // loaded.
        super.attachBaseContext(base);
        MultiDex.install(this);
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * The order is fixed: the framework onCreate first, then the fields, then the ad SDK setup,
     * and startRemote last, because it needs requestQueue.
     */
    public static void safedk_MyApp_onCreate(MyApp app) {
        app.superOnCreate();
        app.mContext = app;
        app.requestQueue = Volley.newRequestQueue(app);
        AudienceNetworkAds.initialize(app);
        MobileAds.initialize(app);
        AppLovinSdk.getInstance(app).setMediationProvider("max");
        AppLovinSdk.initializeSdk(app);
        app.startRemote();
    }

    private void startRemote(){
        JsonObjectRequest jobReq = new JsonObjectRequest(Request.Method.GET, BuildConfig.JSONURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Each getX call throws JSONException when its key is absent or has the wrong
                    // type, which jumps straight to the catch below.
                    JSONObject objectUpd = response.getJSONObject("Update");
                    Constant.updateActivated = objectUpd.getBoolean("show_update");
                    Constant.updateTitle = objectUpd.getString("title");
                    Constant.updateDesc = objectUpd.getString("description");
                    Constant.updateUrl = objectUpd.getString("url");

                    JSONObject objectMonetize = response.getJSONObject("Ads");
                    // Ad settings are persisted rather than held only in memory, so a later launch
                    // whose request fails still reads the last stored values.
                    Prefs.with(mContext).writeBoolean(Constant.PREF_DATA.show_ads.name(), objectMonetize.getBoolean("show_ads"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.adnetwork.name(), objectMonetize.getString("adnetwork"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.adnetworkNative.name(), objectMonetize.getString("adnetworkNative"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.admob_banner.name(), objectMonetize.getString("admob_banner"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.admob_inter.name(), objectMonetize.getString("admob_inter"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.admob_native.name(), objectMonetize.getString("admob_native"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.ironsource_api.name(), "ironsource_api");
                    Prefs.with(mContext).write(Constant.PREF_DATA.tapdaq_appID.name(), "tapdaq_appID");
                    Prefs.with(mContext).write(Constant.PREF_DATA.tapdaq_clientKey.name(), "tapdaq_clientKey");

                    Prefs.with(mContext).write(Constant.PREF_DATA.facebook_banner.name(), objectMonetize.getString("facebook_banner"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.facebook_inter.name(), objectMonetize.getString("facebook_inter"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.facebook_native.name(), objectMonetize.getString("facebook_native"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.facebook_native_banner.name(), objectMonetize.getString("facebook_native_banner"));

                    Prefs.with(mContext).write(Constant.PREF_DATA.max_banner.name(), objectMonetize.getString("max_banner"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.max_inter.name(), objectMonetize.getString("max_inter"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.max_native.name(), objectMonetize.getString("max_native"));

                    // These two counts live only in static fields and are not persisted, so they
                    // are lost when the process ends.
                    Constant.numOfActivityClick = objectMonetize.getInt("intersitial_click_activites");
                    Constant.numOfListClick = objectMonetize.getInt("intersitial_click_list");

                    JSONObject objectData = response.getJSONObject("Data");
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_1_title.name(), objectData.getString("act_1_title"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_1_image.name(), objectData.getString("act_1_image"));

                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_title.name(), objectData.getString("act_2_title"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_image.name(), objectData.getString("act_2_image"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_msg.name(), objectData.getString("act_2_msg"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_btn_more_title.name(), objectData.getString("act_2_btn_more_title"));
                    Prefs.with(mContext).write(Constant.PREF_DATA.act_2_btn_more_url.name(), objectData.getString("act_2_btn_more_url"));

                    // Set only after the final write, so a value of 1 means every section was
                    // stored.
                    dataIsLoaded = 1;

                } catch (JSONException e) {
                    // Writes already made stay in place. For example, if only Data is missing, the
                    // Update statics and all Ads prefs are already set, yet the flag becomes 2.
                    e.printStackTrace();
                    dataIsLoaded = 2;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dataIsLoaded = 2;
            }
        });

        // Disables Volley's cache so each launch fetches a fresh config instead of reusing a
        // stored response.
        jobReq.setShouldCache(false);
        requestQueue.add(jobReq);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/landanex/popo/MyApp;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_MyApp_onCreate(this);
    }

    /**
     * Lets the static safedk_MyApp_onCreate reach Application.onCreate, which a static method
     * cannot call through super.
     */
    private void superOnCreate() {
        super.onCreate();
    }
}
