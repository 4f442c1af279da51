package com.pelriren.pelnelin.constants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import orion.acquila.libra.core.ConstantPool;

/**
 * Card scheme by EMV kernel id. {@link #toString()} gives the id as two hex digits, the form in
 * which the kernel reports it (L2Outcome.getKernelId()).
 */
public enum CardType implements Parcelable {
    None(0),
    MasterCard(2),
    Visa(3),
    Amex(4),
    Pure(0x0C),
    Rupay(0x0D),
    Pagobancomat(0x2A),
    Unknown(0xFF);

    /** The same constants under the spelling that the app's mappers use. */
    public static final CardType VISA = Visa;
    public static final CardType MASTERCARD = MasterCard;

    /**
     * Parcelable creator for CardType. All calls go through dispatchParcel.
     */
    public static final Parcelable.Creator<CardType> CREATOR = new Parcelable.Creator() {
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
    };

    private final int id;

    CardType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Unknown ids give None. */
    public static CardType fromId(int id) {
        for (CardType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return None;
    }

    public static CardType fromHexStr(String hex) {
        try {
            return fromId(Integer.parseInt(hex.trim(), 16));
        } catch (RuntimeException e) {
            return None;
        }
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%02X", id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }
}
