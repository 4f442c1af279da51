package com.pelriren.pelnelin.constants;

import java.util.Locale;

/**
 * EMV transaction type (tag 9C). {@link #toValueStr()} is the two-digit form under which the
 * card applications of a type are stored (CardAppInfo.trnxType).
 */
public enum TransactionType {
    SALE(0x00),
    VOID(0x02),
    REFUND(0x20),
    NOT_AVAILABLE(-1);

    private final int id;

    TransactionType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String toValueStr() {
        return id < 0 ? "" : String.format(Locale.ROOT, "%02X", id);
    }

    public static TransactionType fromId(int id) {
        for (TransactionType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return NOT_AVAILABLE;
    }

    public static TransactionType fromHexStr(String hex) {
        try {
            return fromId(Integer.parseInt(hex.trim(), 16));
        } catch (RuntimeException e) {
            return NOT_AVAILABLE;
        }
    }
}
