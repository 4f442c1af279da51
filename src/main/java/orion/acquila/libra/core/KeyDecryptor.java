package orion.acquila.libra.core;

import android.content.Context;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class KeyDecryptor {
    public KeyDecryptor(android.content.Context p0) {
    }

    public KeyDecryptor() {
    }

    public String decrypt(int p0) {
        return "";
    }
}
