package com.pelriren.pelnelin.outcome;

/** The Start outcome parameter of the EMV contactless kernel; {@code i} is its code. */
public enum StartType {
    Start_type_NA(0),
    Start_type_A(10),
    Start_type_B(11),
    Start_type_C(12),
    Start_type_D(13);

    public final int i;

    StartType(int i) {
        this.i = i;
    }
}
