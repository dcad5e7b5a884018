/* Stand-in for Google Mobile Ads' AdRequest as the interstitial takes it: a request with nothing
 * set, built by its Builder. */
package unnamed;

public final class AdRequestParams {
    public static final class Builder {
        /**
         * AdRequest.Builder also takes keywords and extras; this has only build.
         */
        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}
