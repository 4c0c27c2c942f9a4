/*
 * Stand-in for Audience Network's native ads (not served here; no ad service is rebuilt): plain
 * placeholder fields, loaded on a later turn of the main looper.
 */
package com.facebook.ads;

import java.util.List;

import adstandin.AdStandIn;

public abstract class NativeAdBase implements Ad {

    private final String placementId;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Fixed text here, even before a load; Audience Network gives the loaded ad's own fields.
     */
    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "A plain stand-in ad.";
    }

    public String getAdSocialContext() {
        return "Sample social context";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    /**
     * Always true here; Audience Network answers from the loaded ad.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        AdStandIn.later(() -> {
            if (AdStandIn.fails(placementId)) {
                config.listener.onError(this, new AdError("No placement id"));
            } else {
                config.listener.onAdLoaded(this);
            }
        });
    }

    /** Fills the media views with a plain colour; clicks go nowhere. */
    void register(List<MediaView> mediaViews) {
        for (MediaView mediaView : mediaViews) {
            mediaView.setBackgroundColor(AdStandIn.MEDIA_COLOUR);
        }
    }

    public void unregisterView() {
        // nothing registered is kept
    }

    public void destroy() {
        // nothing is held
    }
}
