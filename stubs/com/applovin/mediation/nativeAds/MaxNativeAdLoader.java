/*
 * Stand-in for AppLovin MAX's MaxNativeAdLoader (not served here; no ad service is rebuilt): loadAd
 * hands over a plain native ad view on a later turn of the main looper.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import adstandin.AdStandIn;

public class MaxNativeAdLoader {

    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.later(() -> {
            if (AdStandIn.fails(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() { });
            } else {
                TextView view = AdStandIn.show(new TextView(context), "Ad: sample native ad", AdStandIn.NATIVE_COLOUR);
                listener.onNativeAdLoaded(view, new MaxAd() { });
            }
        });
    }
}
