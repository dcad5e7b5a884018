/* Stand-in for the ad SDK's parcel helpers (the SDK is not served). */
package unnamed;

import android.os.Parcel;

public class BinderParcels {
    /**
     * Writes the wrapper as a binder; null is written as a null binder.
     */
    public static void writeInterface(Parcel parcel, ObjectWrapper<?> wrapper) {
        parcel.writeStrongBinder(wrapper);
    }
}
