/* Stand-in for the Tapdaq SDK's TMAdError (not served here; no ad service is rebuilt). */
package com.tapdaq.sdk.common;

public class TMAdError {

    private final String message;

    public TMAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
