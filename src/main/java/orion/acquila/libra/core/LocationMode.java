package orion.acquila.libra.core;

// Which provider a LocationTracker follows: the preferred one (GPS) or the fallback (network).
public enum LocationMode {
    PRIMARY,
    FALLBACK
}
