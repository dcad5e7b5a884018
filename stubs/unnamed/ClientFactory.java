/* Stand-in for the Google ad SDK's client factory (the SDK is not served): makes in-process ad
 * loaders. */
package unnamed;

public class ClientFactory {
    public AdLoaderClient createLoaderClient() {
        return new AdLoaderClient();
    }
}
