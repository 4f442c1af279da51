package vela.fornax.lupus.trace;

/** A group of findings in the threat report. */
public enum ThreatCategory {
    ROOT, EMULATOR, DEBUGGER, INSTRUMENTATION, HOOKS, ENVIRONMENT, KERNEL_TAMPER, INVALID_CHECKSUM
}
