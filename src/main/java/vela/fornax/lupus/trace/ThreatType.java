package vela.fornax.lupus.trace;

/** One kind of finding within a {@link ThreatCategory}. */
public enum ThreatType {
    FILE, PACKAGE, PROPERTY, PROCESS, LIBRARY, PORT, SIGNATURE, METHOD
}
