package orion.acquila.libra.core;

// Part of the code's string-hiding layer: the counter that StartupTask.setCounter keeps, as Counter2's.
public class ConfigLoader {
    public static int counter = 0;
}
