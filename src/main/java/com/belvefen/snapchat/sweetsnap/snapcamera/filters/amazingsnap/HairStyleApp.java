/*
 * Sets up the application process: after the base setup it starts the ad SDK, ignoring its
 * completion status, and then creates the manager that follows activities and shows app-open ads.
 */
package com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils.AppOpenManager;

import unnamed.AdSupport;
import unnamed.BaseApplication;
import unnamed.InitCompleteListener;
import unnamed.InitStatus;

public class HairStyleApp extends BaseApplication implements AudienceNetworkAds.InitListener {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AdSupport.initialize(this, new InitCompleteListener() {
            @Override
            public void onInitComplete(InitStatus initializationStatus) {
            }
        });
        new AppOpenManager(this);
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        // Writes the SDK's initialization result message to the debug log under a fixed tag.
        Log.d("FBAudienceNetwork", initResult.getMessage());
    }
}
