/* Stand-in for Facebook Audience Network's InterstitialAd (the SDK is not served): every load
 * succeeds and tells the listener onAdLoaded on the main thread. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public Context context;
    public String placementId;
    /**
     * The listener of the last config loaded; loadAd() without a config reuses it.
     */
    public InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        this.listener = config.listener;
        loadAd();
    }

    /**
     * Never fails and makes no request; the SDK loads over the network and can report failure
     * through onError.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                InterstitialAd.this.listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public static class LoadConfig {
        public InterstitialAdListener listener;
    }

    public static class LoadConfigBuilder {
        public LoadConfig config = new LoadConfig();

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.config.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this.config;
        }
    }
}
