/*
 * A final class with no members that cannot be created from outside, because its only constructor
 * is private.
 */
package orion.acquila.libra.core;

public final class Constants2 {

    private Constants2() {}
}
