package vela.fornax.lupus.trace;

import java.util.List;

/** The PIN activity's view of {@link TokenStore}: the digests of its worker tokens. */
public final class ByteLoader {
    public static final List<byte[]> entries = TokenStore.tokens;

    private ByteLoader() {
    }

    public static void init() {
        TokenStore.init();
    }

    public static byte[] encodeBytes(String text) {
        return TokenStore.digest(text);
    }
}
