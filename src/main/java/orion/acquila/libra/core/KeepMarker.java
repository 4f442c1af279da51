/*
 * Declares a memberless annotation that carries no data and only marks elements.
 */
package orion.acquila.libra.core;

public @interface KeepMarker {
}
