// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build).
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

/** The tip screen's extra button: round the sale up, or type a custom tip. */
public enum CustomTipButton implements Internal.EnumLite {
    RoundUp(0),
    CustomTip(1),
    UNRECOGNIZED(-1),
    ;

    private final int value;

    CustomTipButton(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static CustomTipButton forNumber(int value) {
        for (CustomTipButton e : values()) {
            if (e != UNRECOGNIZED && e.value == value) return e;
        }
        return null;
    }
}
