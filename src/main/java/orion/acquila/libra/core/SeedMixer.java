package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class SeedMixer {
    public SeedMixer() {
    }

    public static void mixSeed(float p0) {
    }

    public static void mixSeed(int p0) {
    }
}
