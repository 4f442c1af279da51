/*
 * Empty public class with no fields, constructors or methods.
 */
package vela.fornax.lupus.trace;

public class PlaceholderN {
}
