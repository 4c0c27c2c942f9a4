/*
 * Stand-in for Audience Network's NativeAdsManager (not served here; no ad service is rebuilt):
 * loadAds makes as many plain native ads as were asked for, on a later turn of the main looper.
 */
package com.facebook.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import adstandin.AdStandIn;

public class NativeAdsManager {

    private final Context context;
    private final String placementId;
    private final int numAdsRequested;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
        this.context = context;
        this.placementId = placementId;
        this.numAdsRequested = numAdsRequested;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Always makes exactly numAdsRequested ads here; Audience Network may deliver fewer than asked
     * for.
     */
    public void loadAds() {
        AdStandIn.later(() -> {
            if (AdStandIn.fails(placementId)) {
                listener.onAdError(new AdError("No placement id"));
                return;
            }
            for (int i = 0; i < numAdsRequested; i++) {
                ads.add(new NativeAd(context, placementId));
            }
            listener.onAdsLoaded();
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    public NativeAd nextNativeAd() {
        return ads.get(next++ % ads.size());
    }

    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
