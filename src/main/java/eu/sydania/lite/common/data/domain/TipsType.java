// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build).
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum TipsType implements Internal.EnumLite {
    None(0),
    Optional(1),
    Mandatory(2),
    UNRECOGNIZED(-1),
    ;

    private final int value;

    TipsType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static TipsType forNumber(int value) {
        for (TipsType e : values()) {
            if (e != UNRECOGNIZED && e.value == value) return e;
        }
        return null;
    }
}
