package orion.acquila.libra.core;

import java.util.ArrayList;
import java.util.List;

import vela.fornax.lupus.trace.TokenStore;

// Part of the code's string-hiding layer: members for its callers only. The encoded literals stay empty and
// nothing here decodes them.
public class PelneLinEntry {
    public PelneLinEntry() {
    }

    // digests of the calls handed to watchdog threads (RegistrationManager), as vela's TokenStore keeps its tokens
    public static final List<byte[]> encryptedCalls = new ArrayList<>();

    public static byte[] encodeEntry(String p0) {
        return TokenStore.digest(p0);
    }

    // A watchdog thread that has run gives back its call: the oldest one handed out.
    public static void removeById(int id) {
        synchronized (encryptedCalls) {
            if (!encryptedCalls.isEmpty()) {
                encryptedCalls.remove(0);
            }
        }
    }

    public static void runPending() {
    }
}
