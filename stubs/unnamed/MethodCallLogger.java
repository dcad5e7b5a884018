/* Stand-in for androidx lifecycle's MethodCallsLogger (served only as an AAR): remembers, per
 * handler name, a bit mask of the calls already made in one dispatch. */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class MethodCallLogger {
    public Map<String, Integer> calledMethods = new HashMap<>();
}
