/* Stand-in for Audience Network's Ad (not served here; no ad service is rebuilt). */
package com.facebook.ads;

public interface Ad {
}
