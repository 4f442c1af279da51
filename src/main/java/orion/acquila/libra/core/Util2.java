package orion.acquila.libra.core;

public final class Util2 {

    /**
     * This utility class does not need to be instantiated.
     */
    private Util2() {

    }
}
