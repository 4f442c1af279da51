/*
 * Declares an empty interface that adds no methods to implementers.
 */
package orion.acquila.libra.core;

public interface Marker2 {
}
