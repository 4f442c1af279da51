/*
 * Maps PaymentProcessor ordinals to case numbers (Yazara 1, Softpay 2, UNRECOGNIZED 3) for switch
 * statements; slots for any other constant stay 0.
 */
package eu.sydania.lite.common.core;

import eu.sydania.lite.common.data.domain.PaymentProcessor;

public abstract class PaymentProcessorSwitchMap {
    public static final int[] $SwitchMap$eu$sydania$lite$common$data$domain$PaymentProcessor;

    static {
        int[] processors = new int[PaymentProcessor.values().length];
        // Separate try blocks keep one missing constant from blocking the rest.
        try {
            processors[PaymentProcessor.Yazara.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            processors[PaymentProcessor.Softpay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            processors[PaymentProcessor.UNRECOGNIZED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$eu$sydania$lite$common$data$domain$PaymentProcessor = processors;
    }
}
