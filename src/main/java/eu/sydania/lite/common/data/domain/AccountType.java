// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build).
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum AccountType implements Internal.EnumLite {
    ServiceAccount(0),
    UserAccount(1),
    UNRECOGNIZED(-1),
    ;

    private final int value;

    AccountType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static AccountType forNumber(int value) {
        for (AccountType e : values()) {
            if (e != UNRECOGNIZED && e.value == value) return e;
        }
        return null;
    }
}
