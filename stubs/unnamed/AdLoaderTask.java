/* Stand-in for the Google ad SDK's task that obtains an app-open ad loader (the SDK is not
 * served). */
package unnamed;

import android.content.Context;

public class AdLoaderTask {
    public final ClientFactory clientFactory;

    /**
     * The context, size, ad unit and adapter creator are what the service would be asked with;
     * the stand-in's loader needs none of them.
     */
    public AdLoaderTask(ClientFactory clientFactory, Context context, AdSizeInfo adSize, String adUnitId,
                        AdapterCreator adapterCreator) {
        this.clientFactory = clientFactory;
    }

    /**
     * Returns the loader (an AdLoaderClient). The stand-in has only the in-process loader, so
     * remoteOnly changes nothing.
     */
    public Object run(Context context, boolean remoteOnly) {
        return clientFactory.createLoaderClient();
    }
}
