package orion.acquila.libra.core;

// Whether an architecture of AlgorithmKind has 32-bit addresses (RangeCheckTask keeps only their lower 32 bits).
public class AlgorithmKindUtil {
    public static boolean is32Bit(AlgorithmKind kind) {
        return kind == AlgorithmKind.X86 || kind == AlgorithmKind.ARM;
    }
}
