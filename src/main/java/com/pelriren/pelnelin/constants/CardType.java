package com.pelriren.pelnelin.constants;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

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

    public static final Parcelable.Creator<CardType> CREATOR = new CardType$1();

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
