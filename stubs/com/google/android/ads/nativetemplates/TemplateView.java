/* Stand-in for the Google native ads TemplateView (not served here): a plain view showing a native ad's fields. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import adstandin.AdStandIn;

public class TemplateView extends TextView {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plain text here; the real template fills separate views.
     */
    public void setNativeAd(NativeAd nativeAd) {
        AdStandIn.show(this, "Ad: " + nativeAd.getHeadline() + "\n" + nativeAd.getBody() + "\n"
                + nativeAd.getCallToAction(), AdStandIn.NATIVE_COLOUR);
    }
}
