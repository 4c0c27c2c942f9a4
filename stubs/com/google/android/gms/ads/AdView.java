/*
 * Stand-in for Google Mobile Ads' banner AdView (not served here; no ad service is rebuilt): a plain
 * view that shows "Ad" once loadAd answers, on a later turn of the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import adstandin.AdStandIn;

public class AdView extends TextView {

    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; Google Mobile Ads sizes the banner from it.
     */
    public void setAdSize(AdSize adSize) {
        // one plain size
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdStandIn.later(() -> {
            // With no listener no ad shows here, unlike Google Mobile Ads.
            if (adListener == null) {
                return;
            }
            if (AdStandIn.fails(adUnitId)) {
                adListener.onAdFailedToLoad(new LoadAdError("No ad unit id"));
            } else {
                AdStandIn.show(this, "Ad", AdStandIn.BANNER_COLOUR);
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        adListener = null;
    }
}
