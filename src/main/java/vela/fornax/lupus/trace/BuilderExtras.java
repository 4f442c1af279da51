package vela.fornax.lupus.trace;

import android.security.keystore.KeyGenParameterSpec;

public final class BuilderExtras {
    private BuilderExtras() {
    }

    /** Sets the encryption paddings that the key may be used with. */
    public static KeyGenParameterSpec.Builder apply(KeyGenParameterSpec.Builder builder, String[] paddings) {
        return builder.setEncryptionPaddings(paddings);
    }
}
