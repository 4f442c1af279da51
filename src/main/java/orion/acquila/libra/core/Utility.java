package orion.acquila.libra.core;

public class Utility {
    private Utility() {}
}
