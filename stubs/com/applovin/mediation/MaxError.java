/* Stand-in for AppLovin MAX's MaxError (not served here; no ad service is rebuilt). */
package com.applovin.mediation;

public interface MaxError {
}
