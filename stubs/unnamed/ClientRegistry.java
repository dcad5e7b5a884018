/* Stand-in for the Google ad SDK's client singletons (the SDK is not served). */
package unnamed;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final ClientFactory clientFactory = new ClientFactory();
}
