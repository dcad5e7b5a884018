/* Stand-in for an ad SDK internal (the SDK is not served): the objects the SDK shares process-wide. */
package unnamed;

public class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final Flags flags = new Flags();
}
