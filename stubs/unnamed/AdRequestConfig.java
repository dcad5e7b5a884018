/* Stand-in for the Google ad SDK's AdRequest (the SDK is not served): a request with no targeting,
 * as every caller builds it. */
package unnamed;

public class AdRequestConfig {
    public final RequestParcel parcel = new RequestParcel();

    public static class Builder {
        /**
         * AdRequest.Builder also takes keywords and extras; this has only build.
         */
        public AdRequestConfig build() {
            return new AdRequestConfig();
        }
    }
}
