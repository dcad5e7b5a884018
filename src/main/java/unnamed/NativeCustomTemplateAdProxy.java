/*
 * Client side of a binder interface. Each method fills a data parcel, sends a numbered transaction
 * through the base proxy and decodes the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeCustomTemplateAdProxy extends BaseBinderProxy implements NativeCustomTemplateAd {
    public NativeCustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
    }

    @Override
    public final boolean hasAsset(ObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainData();
        BinderParcels.writeInterface(data, wrapper);
        // Transaction code 10; any nonzero int in the reply becomes true.
        Parcel reply = transactAndReadException(10, data);
        boolean hasAsset = reply.readInt() != 0;
        // The reply is recycled only after its value has been read.
        reply.recycle();
        return hasAsset;
    }

    @Override
    public final String getTemplateId() throws RemoteException {
        Parcel reply = transactAndReadException(4, obtainData());
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final ObjectWrapper getMediaView() throws RemoteException {
        // Transaction code 9; the reply parcel is passed to readWrapper for decoding.
        return ObjectWrapperStub.readWrapper(transactAndReadException(9, obtainData()));
    }
}
