/*
 * Maps each LocalPaymentProcessor ordinal to a case number (Auto 1, LocalYazara 2, LocalSoftpay 3,
 * UNRECOGNIZED 4), filled once at class load for switch dispatch.
 */
package eu.sydania.lite.common.core;

import eu.sydania.lite.common.data.domain.LocalPaymentProcessor;

public abstract class LocalPaymentProcessorSwitchMap {
    public static final int[] $SwitchMap$eu$sydania$lite$common$data$domain$LocalPaymentProcessor;

    static {
        int[] processors = new int[LocalPaymentProcessor.values().length];
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0
        // rather than aborting initialization.
        try {
            processors[LocalPaymentProcessor.Auto.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            processors[LocalPaymentProcessor.LocalYazara.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            processors[LocalPaymentProcessor.LocalSoftpay.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            processors[LocalPaymentProcessor.UNRECOGNIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$eu$sydania$lite$common$data$domain$LocalPaymentProcessor = processors;
    }
}
