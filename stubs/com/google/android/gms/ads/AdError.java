/* Stand-in for Google Mobile Ads' AdError (not served here; no ad service is rebuilt). */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
