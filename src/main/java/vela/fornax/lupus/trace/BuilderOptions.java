package vela.fornax.lupus.trace;

import android.security.keystore.KeyGenParameterSpec;

public final class BuilderOptions {
    private BuilderOptions() {
    }

    /** Sets the digests that the key may be used with. */
    public static KeyGenParameterSpec.Builder apply(KeyGenParameterSpec.Builder builder, String[] digests) {
        return builder.setDigests(digests);
    }
}
