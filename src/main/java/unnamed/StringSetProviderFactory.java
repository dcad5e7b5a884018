/*
 * Wraps the set from its provider in a new StringSetHolder on each get call.
 */
package unnamed;

import java.util.Set;

public final class StringSetProviderFactory implements Factory {
    public final Provider<Set<String>> setProvider;
    public StringSetProviderFactory(Provider<Set<String>> setProvider) {
        this.setProvider = setProvider;
    }
    @Override
    public final Object get() {
        return new StringSetHolder(this.setProvider.get());
    }
}
