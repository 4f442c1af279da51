package com.pelriren.pelnelin.outcome;

/** The value qualifier of a kernel UI request; {@code i} is its code. */
public enum ValueQualifierType {
    Value_qualifier_None(0),
    Value_qualifier_Amount(1),
    Value_qualifier_Balance(2);

    public final int i;

    ValueQualifierType(int i) {
        this.i = i;
    }
}
