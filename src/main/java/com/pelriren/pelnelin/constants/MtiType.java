package com.pelriren.pelnelin.constants;

/** ISO 8583 message type indicator of a host request. */
public enum MtiType {
    Sale("0200"),
    Refund("0220"),
    Void("0420"),
    Receipt("0800");

    private final String value;

    MtiType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
