/* Stand-in for Dagger's Factory as the ad SDK keeps it in its own package: a provider that builds
 * its value from other providers. */
package unnamed;

public interface Factory extends Provider<Object> {
}
