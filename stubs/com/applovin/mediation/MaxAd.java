/* Stand-in for AppLovin MAX's MaxAd (not served here; no ad service is rebuilt). */
package com.applovin.mediation;

public interface MaxAd {
}
