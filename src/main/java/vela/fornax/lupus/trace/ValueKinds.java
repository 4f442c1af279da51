package vela.fornax.lupus.trace;

/** Word sizes for {@link NativeBridge#readLongAt}: 4 and 8 bytes. */
public final class ValueKinds {
    public static final AbiType intKind = AbiType.X86;
    public static final AbiType longKind = AbiType.X86_64;

    private ValueKinds() {
    }
}
