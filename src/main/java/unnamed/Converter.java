/*
 * Marker interface with type parameters F and T and no methods.
 */
package unnamed;

public abstract interface Converter<F, T> {

}
