/* Stand-in for the IronSource SDK (not served here; no ad service is rebuilt): lifecycle calls do nothing. */
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
