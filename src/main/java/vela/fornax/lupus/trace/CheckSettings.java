package vela.fornax.lupus.trace;

/** Whether the integrity checks are skipped: never; no setting switches the tamper checks off. */
public final class CheckSettings {
    private CheckSettings() {
    }

    public static boolean isSkipped() {
        return false;
    }
}
