package orion.acquila.libra.core;

// The processor architecture that FlagEntity and AppKeyParams read native values for.
public enum AlgorithmKind {
    X86,
    X86_64,
    ARM,
    ARM64
}
