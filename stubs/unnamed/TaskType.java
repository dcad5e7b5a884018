/* Stand-in for an ad SDK internal (the SDK is not served): names the kind of task a task graph
 * runs. */
package unnamed;

public enum TaskType {
    GENERATE_SIGNALS
}
