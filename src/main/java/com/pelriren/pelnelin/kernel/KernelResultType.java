package com.pelriren.pelnelin.kernel;

/** Result code of the L2 kernel (L2Outcome.getErrorCode()). */
public enum KernelResultType {
    EMV_OFFLINE_ACCEPT(0),
    EMV_ONLINE_ACCEPT(1),
    EMV_GO_ONLINE(2),
    EMV_OFFLINE_DECLINE(3),
    EMV_CARD_COMM_ERROR(4),
    EMV_GO_ONLINE_SECONDTAP(22),
    EMV_UNKNOWN(-1);

    private final int id;

    KernelResultType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static KernelResultType fromId(int id) {
        for (KernelResultType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return EMV_UNKNOWN;
    }
}
