/* Stand-in for the ad SDK's object wrapper stub (the SDK is not served): reads an ObjectWrapper
 * back from a parcel. */
package unnamed;

import android.os.Parcel;

public class ObjectWrapperStub {
    /**
     * Reads the wrapper the reply carries (null if it carries none) and recycles the reply. A
     * wrapper sent within the process reads back as the same object.
     */
    public static ObjectWrapper<?> readWrapper(Parcel reply) {
        ObjectWrapper<?> wrapper = (ObjectWrapper<?>) reply.readStrongBinder();
        reply.recycle();
        return wrapper;
    }
}
