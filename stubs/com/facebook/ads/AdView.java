/*
 * Stand-in for Audience Network's banner AdView (not served here; no ad service is rebuilt): a plain
 * view that shows "Ad" once loadAd answers, on a later turn of the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adstandin.AdStandIn;

public class AdView extends TextView implements Ad {

    private final String placementId;
    private boolean destroyed;

    /**
     * The size is ignored here; Audience Network sizes the banner from it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        AdStandIn.later(() -> {
            if (destroyed) {
                return;
            }
            if (AdStandIn.fails(placementId)) {
                config.listener.onError(this, new AdError("No placement id"));
            } else {
                AdStandIn.show(this, "Ad", AdStandIn.BANNER_COLOUR);
                config.listener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
