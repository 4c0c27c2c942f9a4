/* Stand-in for AppLovin MAX's MaxAdFormat (not served here): a banner 50 dp high across the screen. */
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Size;

public final class MaxAdFormat {

    public static final MaxAdFormat BANNER = new MaxAdFormat(50);

    private final int heightDp;

    private MaxAdFormat(int heightDp) {
        this.heightDp = heightDp;
    }

    /** The size in dp. */
    public Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Size(Math.round(metrics.widthPixels / metrics.density), heightDp);
    }
}
