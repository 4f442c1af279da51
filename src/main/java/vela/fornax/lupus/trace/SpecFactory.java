package vela.fornax.lupus.trace;

import android.security.keystore.KeyGenParameterSpec;

public final class SpecFactory {
    private SpecFactory() {
    }

    public static KeyGenParameterSpec build(KeyGenParameterSpec.Builder builder) {
        return builder.build();
    }
}
