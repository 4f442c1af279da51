package vela.fornax.lupus.trace;

/** Length of the jump instruction that a hook writes, per instruction set. */
public final class BranchInfo {
    private BranchInfo() {
    }

    public static long offsetFor(AbiType type) {
        switch (type) {
            case X86:
            case X86_64:
                return 5L;
            default:
                return 4L;
        }
    }
}
