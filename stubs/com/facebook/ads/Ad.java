/* Stand-in for Facebook Audience Network's Ad (the SDK is not served): what listeners are told
 * about. */
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as loadAd and destroy.
 */
public interface Ad {
}
