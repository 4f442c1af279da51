package orion.acquila.libra.core;

// Part of the code's string-hiding layer (a key source): members for its callers only. The key stays plain zero
// and nothing here decodes.
public class EagerLoader {
    public static int nextInt2() {
        return 0;
    }
}
