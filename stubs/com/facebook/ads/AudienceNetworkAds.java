/* Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK is not served): its ads
 * need no setup, so initialize prepares nothing. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }

    public interface InitResult {
        String getMessage();
    }
}
