package vela.fornax.lupus.trace;

/** Whether the threat scan are skipped: never; no setting switches the tamper checks off. */
public final class ScanGate {
    private ScanGate() {
    }

    public static boolean isSkipped() {
        return false;
    }
}
