/*
 * Returns RsaCipher.byteLength of its argument cast to byte[]; any other type throws
 * ClassCastException.
 */
package orion.acquila.libra.core;

import java.util.function.ToIntFunction;

public final class ByteArrayHasher implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return RsaCipher.byteLength((byte[]) obj);
    }
}
