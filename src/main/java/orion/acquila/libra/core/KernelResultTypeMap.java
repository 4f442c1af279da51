/*
 * Maps four KernelResultType constants to switch labels 1 through 4 by ordinal, in the array shape
 * Java uses for enum switches. Slots for every other constant stay 0.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.kernel.KernelResultType;

class KernelResultTypeMap {
    static final int[] $SwitchMap$com$pelriren$pelnelin$kernel$KernelResultType = new int[KernelResultType.values().length];

    static {
        // Each NoSuchFieldError is caught so that an enum lacking one of these constants leaves
        // that slot at 0 instead of failing class initialisation.
        try {
            $SwitchMap$com$pelriren$pelnelin$kernel$KernelResultType[KernelResultType.EMV_OFFLINE_ACCEPT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelriren$pelnelin$kernel$KernelResultType[KernelResultType.EMV_ONLINE_ACCEPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelriren$pelnelin$kernel$KernelResultType[KernelResultType.EMV_GO_ONLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$pelriren$pelnelin$kernel$KernelResultType[KernelResultType.EMV_CARD_COMM_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
