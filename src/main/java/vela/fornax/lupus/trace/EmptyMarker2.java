/*
 * Declares an empty public class with no members or behaviour.
 */
package vela.fornax.lupus.trace;

public class EmptyMarker2 {
}
