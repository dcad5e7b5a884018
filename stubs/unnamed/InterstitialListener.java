/* Stand-in for Google Mobile Ads' AdListener as the interstitial reports to it. */
package unnamed;

public interface InterstitialListener {
    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();
}
