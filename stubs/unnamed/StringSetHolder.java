/* Stand-in for an ad SDK internal (the SDK is not served): holds a set of strings. */
package unnamed;

import java.util.Set;

public class StringSetHolder {
    public final Set<String> strings;

    public StringSetHolder(Set<String> strings) {
        this.strings = strings;
    }
}
