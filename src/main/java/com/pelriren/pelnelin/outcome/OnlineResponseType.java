package com.pelriren.pelnelin.outcome;

/** The online response data outcome parameter; {@code code} is its code. */
public enum OnlineResponseType {
    EMVData(0),
    Any(1),
    NA(2);

    public final int code;

    OnlineResponseType(int code) {
        this.code = code;
    }
}
