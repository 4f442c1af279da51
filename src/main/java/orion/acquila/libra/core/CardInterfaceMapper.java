/*
 * Moshi adapter that writes CardInterface values to JSON as an int and reads them back, with both
 * directions running through one selector method. The remainder of the selector modulo
 * ConstantPool.getKey() XOR 0x1b01ea8 chooses the branch. Remainder 1 indexes
 * CardInterface.values(), remainder 2 returns the value's code field, and any other remainder
 * returns null.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

import com.pelriren.pelnelin.outcome.CardInterface;

public class CardInterfaceMapper {

    private Object resolve(int i, Object... objArr) {
        int k = i % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (k != 1) return k != 2 ? null : ((CardInterface) objArr[0]).code;
        int index = (int) objArr[0];
        // The int is a position in declaration order, and a value outside values() throws
        // ArrayIndexOutOfBoundsException.
        return CardInterface.values()[index];
    }

    /**
     * Throws the given throwable unchanged through sneakyThrow, so a checked exception escapes
     * without a throws clause.
     */
    public static void throwUnchecked(Throwable e) {
        try {
            throw e;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @ToJson
    public int toOrdinal(CardInterface cardInterface) {
        // The (int) unboxing throws NullPointerException if resolve returns null for the remainder
        // this selector produces.
        return (int) resolve(93254, cardInterface);
    }

    @FromJson
    public CardInterface fromOrdinal(int ordinal) {
        return (CardInterface) resolve(88345, ordinal);
    }

    public Object dispatch(int i, Object... objArr) {
        return resolve(i, objArr);
    }

    // rethrows a checked throwable without declaring it
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
