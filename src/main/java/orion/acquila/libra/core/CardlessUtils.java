/*
 * A final class whose only constructor is private, so it cannot be instantiated or subclassed, and
 * it holds no members.
 */
package orion.acquila.libra.core;

public final class CardlessUtils {

    private CardlessUtils() {
    }
}
