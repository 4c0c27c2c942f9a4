/* Stand-in for the AppLovin SDK entry point (not served here; no ad service is rebuilt). */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private AppLovinSdk() {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Ignored here; AppLovin keeps the provider for its mediation.
     */
    public void setMediationProvider(String mediationProvider) {
        // no mediation here
    }

    public static void initializeSdk(Context context) {
        // no network, nothing to set up
    }
}
