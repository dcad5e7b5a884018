/* Stand-in for the ad SDK's native custom template ad interface (the SDK is not served): the
 * calls a custom template ad answers across a binder. */
package unnamed;

import android.os.RemoteException;

public interface NativeCustomTemplateAd {
    boolean hasAsset(ObjectWrapper wrapper) throws RemoteException;

    String getTemplateId() throws RemoteException;

    ObjectWrapper getMediaView() throws RemoteException;
}
