package vela.fornax.lupus.trace;

import java.util.LinkedHashMap;
import java.util.Map;

/** The findings recorded under one category: each type with its detail. */
public final class ReportEntry {
    public final ThreatCategory category;
    public final Map<ThreatType, Object> records = new LinkedHashMap<>();

    public ReportEntry(ThreatCategory category) {
        this.category = category;
    }

    public synchronized void record(ThreatType type, Object detail) {
        records.put(type, detail);
    }
}
