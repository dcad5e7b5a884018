/* Stand-in for Facebook Audience Network's AudienceNetworkAds (the SDK is not served): its ads
 * need no setup, so initialize only reports success to an application that listens for it. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        if (context.getApplicationContext() instanceof InitListener) {
            ((InitListener) context.getApplicationContext()).onInitialized(() -> "Success");
        }
    }

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }

    /**
     * The SDK's InitResult also has isSuccess; here only the message exists.
     */
    public interface InitResult {
        String getMessage();
    }
}
