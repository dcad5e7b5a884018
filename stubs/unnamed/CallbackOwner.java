/* Stand-in for an ad SDK internal (the SDK is not served): the party waiting on a callback, which
 * is marked done once the callback has an outcome. */
package unnamed;

public class CallbackOwner {
    public volatile boolean done;

    public static void markDone(CallbackOwner owner) {
        owner.done = true;
    }
}
