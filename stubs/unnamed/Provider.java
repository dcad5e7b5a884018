/* Stand-in for the Provider interface (javax.inject, as Dagger uses it) that the ad SDK keeps in
 * its own package: supplies a value on each get. */
package unnamed;

public interface Provider<T> {
    T get();
}
