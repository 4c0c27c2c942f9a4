/* Stand-in for the Tapdaq SDK's TMAdListener (not served here; no ad service is rebuilt). */
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public class TMAdListener {

    public void didLoad() {
    }

    public void didFailToLoad(TMAdError error) {
    }

    public void didDisplay() {
    }

    public void didFailToDisplay(TMAdError error) {
    }

    public void didClick() {
    }

    public void didClose() {
    }

    public void didComplete() {
    }
}
