package com.pelriren.pelnelin.outcome;

/** The alternate interface preference of a kernel outcome; {@code code} is its code. */
public enum CardInterface {
    Contactless(0),
    ContactChip(1),
    MagStripe(2),
    NA(3);

    public final int code;

    CardInterface(int code) {
        this.code = code;
    }
}
