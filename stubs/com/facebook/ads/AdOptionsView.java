/* Stand-in for Audience Network's AdOptionsView (not served here; no ad service is rebuilt): a plain label. */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adstandin.AdStandIn;

public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        AdStandIn.show(this, "AdChoices", AdStandIn.NATIVE_COLOUR);
    }
}
