package com.pelriren.pelnelin.outcome;

/** The CVM outcome parameter of the EMV contactless kernel; {@code i} is its code. */
public enum CVMType {
    CVM_type_NoCVM(0),
    CVM_type_Signature(1),
    CVM_type_OnlinePin(2),
    CVM_type_ConfirmationCodeVerified(3),
    CVM_type_NA(4);

    public final int i;

    CVMType(int i) {
        this.i = i;
    }
}
