/*
 * Stand-in for Audience Network's load configs (not served here; no ad service is rebuilt): what
 * buildLoadAdConfig().withAdListener(listener).build() gives to loadAd, for every ad type.
 */
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {

    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
