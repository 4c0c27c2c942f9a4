/* Stand-in for Audience Network's InterstitialAdListener (not served here; no ad service is rebuilt). */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
