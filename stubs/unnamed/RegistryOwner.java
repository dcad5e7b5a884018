/* Stand-in for androidx lifecycle's LifecycleRegistryOwner (served only as an AAR): an activity
 * whose registry ReportFragment updates directly. */
package unnamed;

public interface RegistryOwner {
    LifecycleRegistry getRegistry();
}
