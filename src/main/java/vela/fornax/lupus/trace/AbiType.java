package vela.fornax.lupus.trace;

/** Instruction sets that the native checks tell apart; also the word sizes of {@link NativeBridge#readLongAt}. */
public enum AbiType {
    ARM, ARM64, X86, X86_64, OTHER;

    public static final AbiType PRIMARY_64 = ARM64;
    public static final AbiType PRIMARY_32 = ARM;
    public static final AbiType SECONDARY_64 = X86_64;
    public static final AbiType SECONDARY_32 = X86;

    /** Key source of the string-hiding layer: a fixed value. */
    public static int callKind() {
        return 0;
    }
}
