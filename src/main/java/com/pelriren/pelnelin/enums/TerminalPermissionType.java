package com.pelriren.pelnelin.enums;

/** Permissions that the host grants a terminal, by the key under which it sends them. */
public enum TerminalPermissionType {
    SALE("sale"),
    REFUND("refund"),
    VOID("void");

    private final String name;

    TerminalPermissionType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
