/*
 * Stand-in for Audience Network's InterstitialAd (not served here; no ad service is rebuilt): a shown
 * ad reports displayed, then dismissed, each on a later turn of the main looper.
 */
package com.facebook.ads;

import android.content.Context;

import adstandin.AdStandIn;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        AdStandIn.later(() -> {
            if (AdStandIn.fails(placementId)) {
                listener.onError(this, new AdError("No placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * Reports displayed and dismissed even with no ad loaded here; Audience Network's show returns
     * false and shows nothing then.
     */
    public void show() {
        AdStandIn.later(() -> {
            listener.onInterstitialDisplayed(this);
            AdStandIn.later(() -> listener.onInterstitialDismissed(this));
        });
    }
}
