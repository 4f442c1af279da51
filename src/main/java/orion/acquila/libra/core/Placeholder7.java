/*
 * Empty class with only a public no-argument constructor and no state.
 */
package orion.acquila.libra.core;

public class Placeholder7 {
    public Placeholder7() {
    }
}
