package com.pelriren.pelnelin.utils;

/**
 * The SDK's public error codes. {@link #getCode()} is the number that callers read from
 * PelneLinError.getErrorCode(); the app compares it with plain numbers (101, 104, ...).
 */
public enum InternalErrorCodes {
    E100(100, "Unexpected error"),
    E101(101, "Host not reachable or no answer in time"),
    E103(103, "Request cancelled"),
    E104(104, "Host returned an error"),
    E105(105, "POS service check has not succeeded"),
    E106(106, "Terminal is not activated"),
    E108(108, "No card applications for this transaction"),
    E109(109, "Another transaction is in progress"),
    E110(110, "NFC is not available"),
    E111(111, "Error report failed"),
    E112(112, "Unregister failed"),
    E119(119, "Integrity check failed"),
    E120(120, "SDK is not initialized"),
    E121(121, "PIN application error"),
    E122(122, "PIN key error"),
    E123(123, "PIN entry cancelled"),
    E124(124, "PIN application returned an error"),
    E125(125, "PIN application is not installed"),
    E126(126, "Registration failed"),
    E127(127, "Card reader is not initialized"),
    E129(129, "Profile upload failed"),
    E130(130, "Resource not found on host"),
    E131(131, "Transaction failed"),
    E132(132, "Double tap listener is missing"),
    E133(133, "Invalid SDK API version");

    private final int code;
    private final String desc;

    InternalErrorCodes(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
