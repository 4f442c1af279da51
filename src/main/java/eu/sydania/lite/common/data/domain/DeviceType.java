// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build).
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum DeviceType implements Internal.EnumLite {
    Android(0),
    Pax(1),
    Sunmi(2),
    IOS(3),
    UNRECOGNIZED(-1),
    ;

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static DeviceType forNumber(int value) {
        for (DeviceType e : values()) {
            if (e != UNRECOGNIZED && e.value == value) return e;
        }
        return null;
    }
}
