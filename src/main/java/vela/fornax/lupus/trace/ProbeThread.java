package vela.fornax.lupus.trace;

/** Probes the local ports {@code base + offset} on its own thread; a port in use marks the scan's flags. */
final class ProbeThread extends Thread {
    private int flags;
    private final JsonCache cache;
    private final int base;
    private final int flag;
    private final int[] offsets;

    ProbeThread(int flags, JsonCache cache, int base, int flag, int[] offsets) {
        this.flags = flags;
        this.cache = cache;
        this.base = base;
        this.flag = flag;
        this.offsets = offsets;
    }

    @Override
    public void run() {
        for (int offset : offsets) {
            if (ByteCodec.isPortInUse(base + offset)) {
                flags |= flag;
                cache.entryFor(ThreatCategory.INSTRUMENTATION).record(ThreatType.PORT, base + offset);
            }
        }
    }

    int result() {
        return flags;
    }
}
