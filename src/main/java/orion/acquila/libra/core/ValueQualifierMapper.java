/*
 * As a Moshi adapter, it writes a qualifier through a case that returns its field i and reads one
 * through a case that indexes ValueQualifierType.values() by the given int.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

import com.pelriren.pelnelin.outcome.ValueQualifierType;

/**
 * Maps {@link ValueQualifierType} to and from its raw integer code.
 */
public class ValueQualifierMapper {

    @ToJson
    public int getCode(final ValueQualifierType qualifier) {
        return (Integer) dispatchQualifier(105524, new Object[]{qualifier});
    }

    @FromJson
    public ValueQualifierType qualifierAt(int i) {
        return (ValueQualifierType) dispatchQualifier(36811, new Object[]{Integer.valueOf(i)});
    }

    public Object dispatch(int code, Object... args) {
        return dispatchQualifier(code, args);
    }

    private Object dispatchQualifier(int code, Object... args) {
        switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            // An int outside the ordinal range throws ArrayIndexOutOfBoundsException; a round trip
            // holds only when each constant's i equals its ordinal.
            case 0x1:   return ValueQualifierType.values()[((Integer) args[0]).intValue()];
            case 0x2:   return ((ValueQualifierType) args[0]).i;
            default: break;
        }

        return null;
    }

}
