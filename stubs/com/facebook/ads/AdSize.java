/* Stand-in for Audience Network's AdSize (not served here; no ad service is rebuilt). */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
