/* Stand-in for androidx lifecycle's GeneratedAdapter (served only as an AAR): calls an observer's
 * handlers for one event. */
package unnamed;

public interface GeneratedLifecycleAdapter {
    /**
     * onAny is true for the dispatch to any-event handlers; logger, when given, records which
     * handlers were already called.
     */
    void callMethods(LifecycleSource source, Lifecycle.Event event, boolean onAny, MethodCallLogger logger);
}
