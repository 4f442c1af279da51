// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build).
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum Role implements Internal.EnumLite {
    CUSTOMER_SERVICE(0),
    FINANCE(1),
    OPERATION(2),
    User(3),
    Admin(4),
    Owner(5),
    UNRECOGNIZED(-1),
    ;

    private final int value;

    Role(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static Role forNumber(int value) {
        for (Role e : values()) {
            if (e != UNRECOGNIZED && e.value == value) return e;
        }
        return null;
    }
}
