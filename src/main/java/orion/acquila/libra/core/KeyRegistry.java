package orion.acquila.libra.core;

/**
 * Holds the SDK's KeyManager once it is built and the alias of its key pair in the Android KeyStore.
 * The alias is one of the code's hidden names: it stays empty here (nothing decodes it).
 */
public class KeyRegistry {
    public static KeyManager instance;

    public static String keyAlias = "";
}
