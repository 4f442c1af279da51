/*
 * Constructing one always throws a RuntimeException instead, so no instance is ever created.
 */
package orion.acquila.libra.core;

public class HaltException extends Exception {
    public HaltException() {
        throw new RuntimeException();
    }
}
