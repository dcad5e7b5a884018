/*
 * Holds the ad network and unit ids fetched from the remote config. The constructor queues one
 * request, and its response handler copies each key into the matching field before passing the
 * object to the callback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's ads config, loaded as JSON from AppConfig.adsConfigUrl. Its keys are the field names.
 */
public class AdsConfig {
    public interface Callback {
        void onConfigLoaded(AdsConfig adsConfig);
    }

    /**
     * "mob", "fb" or "nani".
     */
    public String network;
    public String interstitialId;
    public String bannerId;
    public String nativeId;
    public String openApp;
    public String openAppType;
    public String promoNativeUrl;
    public String promoInterstitialUrl;

    /**
     * Starts the load. The callback runs on the main thread once the config is filled in; a failed
     * load only logs, so no callback comes and the ads stay off.
     */
    public AdsConfig(Context context, Callback callback, String packageName) {
        // A new queue is made and started for each load. The query carries the package name, as in
        // mob.json?package=com.example.app.
        MiscUtils.newRequestQueue(context).add(new JsonFetchRequest(0, AppConfig.adsConfigUrl + "?package=" + packageName,
                null, json -> {
                    // optString gives an empty string for a missing key, so an absent id becomes
                    // "" rather than null.
                    network = json.optString("network");
                    interstitialId = json.optString("interstitialId");
                    bannerId = json.optString("bannerId");
                    nativeId = json.optString("nativeId");
                    openApp = json.optString("openApp");
                    openAppType = json.optString("openAppType");
                    promoNativeUrl = json.optString("promoNativeUrl");
                    promoInterstitialUrl = json.optString("promoInterstitialUrl");
                    // The callback runs last, so every field is set when it reads them.
                    callback.onConfigLoaded(this);
                }, error -> Log.w("adstype", "ads config not loaded", error)));
    }
}
