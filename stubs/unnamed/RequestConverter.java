/* Stand-in for the Google ad SDK's request converter (the SDK is not served). */
package unnamed;

import android.content.Context;

public class RequestConverter {
    /**
     * Gives the form of the request that a loader takes; the stand-in's loader needs nothing more,
     * so that is the request data itself.
     */
    public static RequestParcel convert(Context context, RequestParcel parcel) {
        return parcel;
    }
}
