/*
 * Builds a lookup table once, at class load, from each BeepType ordinal to a small case number
 * (SUCCESS 1, FAIL 2, WARN 3) for switch dispatch.
 */
package eu.sydania.lite.common.core;

import app.payment.TransactionKind;
import com.pelriren.pelnelin.kernel.BeepType;

public abstract class BeepTypeSwitchMap {
    public static final int[] $SwitchMap$com$pelriren$pelnelin$kernel$BeepType;

    static {
        // Sized by BeepType.values() at run time, so any constant not listed here keeps the
        // default 0, which no case matches.
        int[] beepTypes = new int[BeepType.values().length];
        // Each store sits in its own try, so a NoSuchFieldError for one constant skips only that
        // entry instead of failing class initialization.
        try {
            beepTypes[BeepType.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            beepTypes[BeepType.FAIL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            beepTypes[BeepType.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelriren$pelnelin$kernel$BeepType = beepTypes;
        // Ordinal map for TransactionKind (a result's trxType); it is built but never stored
        int[] flowTypes = new int[TransactionKind.values().length];
        try {
            // TransactionKind slots are filled by fixed position 0 to 2, not by ordinal lookup.
            flowTypes[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            TransactionKind type = TransactionKind.Payment;
            flowTypes[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            TransactionKind type = TransactionKind.Payment;
            flowTypes[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
