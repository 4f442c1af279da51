package orion.acquila.libra.core;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class KeyRegistry {
    public KeyRegistry() {
    }

    public static KeyManager instance;

    public static String keyAlias = "";

    public static CryptoRealization getInstance() {
        return null;
    }
}
