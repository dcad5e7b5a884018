/* Stand-in for the Google ad SDK's ObjectWrapper (the SDK is not served): a binder that carries an
 * object, so that the object can cross a Parcel within the process. */
package unnamed;

import android.os.Binder;

public class ObjectWrapper<T> extends Binder {
    public final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }
}
