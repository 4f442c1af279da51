/*
 * Declares an empty public class with no fields or methods.
 */
package orion.acquila.libra.core;

public class EmptyHolder5 {}
