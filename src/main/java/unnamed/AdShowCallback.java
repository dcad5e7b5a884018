/*
 * Keeps AppOpenManager's static isShowingAd flag in step with the app-open ad on screen, and
 * chains the next load after each dismissal.
 */
package unnamed;

import com.belvefen.snapchat.sweetsnap.snapcamera.filters.amazingsnap.Utils.AppOpenManager;

/**
 * Follows the app-open ad AppOpenManager shows: while it is on screen no other is shown, and once
 * it is closed it is dropped and the next one is requested.
 */
public class AdShowCallback extends FullScreenCallback {
    public final AppOpenManager manager;

    public AdShowCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShown() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onDismissed() {
        // The ad is cleared before loadAd, so the manager holds no shown ad while the next one
        // loads.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
