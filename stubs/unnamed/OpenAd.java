/* Stand-in for the Google ad SDK's AppOpenAd (the SDK is not served). */
package unnamed;

public abstract class OpenAd {
    public abstract static class LoadCallback {
        public abstract void onLoadFailed(LoadError loadAdError);

        public abstract void onLoaded(OpenAd ad);
    }
}
