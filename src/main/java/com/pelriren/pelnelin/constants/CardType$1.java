package com.pelriren.pelnelin.constants;

import android.os.Parcel;
import android.os.Parcelable;

import orion.acquila.libra.core.ConstantPool;

/**
 * Parcelable creator for CardType. All calls go through dispatchParcel.
 */
class CardType$1 implements Parcelable.Creator {
    public CardType$1() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return dispatchParcel(14952, parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return (Object[]) dispatchParcel(63252, Integer.valueOf(size));
    }

    private Object dispatchParcel(int key, Object... args) {
        // The case is chosen by the key's remainder modulo a value derived from
        // ConstantPool.getKey(). An unmatched key returns null, so either method can return null.
        switch (key % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                // The parcel must hold the id as a single int at the current read position.
                return CardType.fromId(((Parcel) args[0]).readInt());
            case 2:
                return new CardType[((Integer) args[0]).intValue()];
            case 228:
                return readCardType((Parcel) args[0]);
            case 675:
                return newCardTypeArray(((Integer) args[0]).intValue());
            default:
                return null;
        }
    }

    public Object dispatch(int key, Object... args) {
        return dispatchParcel(key, args);
    }

    /**
     * Re-enters dispatchParcel with a different key. The returned value is cast to CardType.
     */
    public CardType readCardType(Parcel value) {
        return (CardType) dispatchParcel(87118, value);
    }

    public CardType[] newCardTypeArray(int size) {
        return (CardType[]) dispatchParcel(12272, Integer.valueOf(size));
    }
}
