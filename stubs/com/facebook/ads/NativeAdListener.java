/* Stand-in for Audience Network's NativeAdListener (not served here; no ad service is rebuilt). */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
