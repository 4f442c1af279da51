package vela.fornax.lupus.trace;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/** Digests of the tokens handed to watchdog threads. */
public final class TokenStore {
    public static final List<byte[]> tokens = new ArrayList<>();

    private TokenStore() {
    }

    public static void init() {
        synchronized (tokens) {
            tokens.clear();
        }
    }

    public static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
