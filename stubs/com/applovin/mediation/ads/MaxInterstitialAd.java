/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd (not served here; no ad service is rebuilt): a shown
 * ad reports displayed, then hidden, each on a later turn of the main looper.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import adstandin.AdStandIn;

public class MaxInterstitialAd implements MaxAd {

    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.later(() -> {
            if (AdStandIn.fails(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError() { });
            } else {
                ready = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports displayed, then hidden, even when isReady is false here; MAX shows nothing for an ad
     * that is not ready.
     */
    public void showAd() {
        ready = false;
        AdStandIn.later(() -> {
            listener.onAdDisplayed(this);
            AdStandIn.later(() -> listener.onAdHidden(this));
        });
    }
}
