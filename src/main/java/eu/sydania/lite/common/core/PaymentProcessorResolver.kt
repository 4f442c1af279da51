/*
 * Maps a payment processor and a local override setting to the processor actually used.
 */
package eu.sydania.lite.common.core

import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import eu.sydania.lite.common.data.domain.PaymentProcessor

object PaymentProcessorResolver {

    fun resolve(
        paymentProcessor: PaymentProcessor,
        localPaymentProcessor: LocalPaymentProcessor
    ): PaymentProcessor = when (localPaymentProcessor) {
        // For example, Auto with Softpay gives Softpay, while Auto with UNRECOGNIZED gives Yazara.
        LocalPaymentProcessor.Auto -> {
            // keep the given processor; an unrecognized one falls back to Yazara
            (if (paymentProcessor == PaymentProcessor.UNRECOGNIZED) null else paymentProcessor)
                ?: PaymentProcessor.Yazara
        }

        // Any explicit local choice overrides paymentProcessor, which is then ignored.
        LocalPaymentProcessor.LocalYazara -> PaymentProcessor.Yazara
        LocalPaymentProcessor.LocalSoftpay -> PaymentProcessor.Softpay
        // An unrecognized local setting also resolves to Yazara.
        LocalPaymentProcessor.UNRECOGNIZED -> PaymentProcessor.Yazara
    }
}
