// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build).
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.Internal;

public enum BusinessStatus implements Internal.EnumLite {
    Pending(0),
    SentToAcquirer(1),
    VerifiedByAcquirer(2),
    RejectedByAcquirer(3),
    DISABLED(4),
    LOCKED(5),
    UNRECOGNIZED(-1),
    ;

    private final int value;

    BusinessStatus(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static BusinessStatus forNumber(int value) {
        for (BusinessStatus e : values()) {
            if (e != UNRECOGNIZED && e.value == value) return e;
        }
        return null;
    }
}
