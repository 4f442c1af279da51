/*
 * Static helper whose decodeString returns its string argument unchanged, ignoring both shorts.
 */
package orion.acquila.libra.core;

public class Holder {

    public static String decodeString(String p0, short p1, short p2) {
        return p0;
    }
}
