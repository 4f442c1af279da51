/*
 * Stores a payment mode in the settings, translating the app's PaymentMode2 into the persisted
 * PaymentMode and dropping the ECR17 business id when the new mode is not ECR17 listening.
 */
package app.settings

import app.payment.PaymentMode2
import app.payment.isEcr17Listening
import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.PaymentMode
import textformat.IllegalBranchException

internal class PaymentModeUpdater(private val mode: PaymentMode2) {
    fun update(t: Any): AppSettings {
        // Maps by declaration order, so reordering PaymentMode2's constants silently changes what
        // is saved.
        val paymentMode: PaymentMode = when (mode.ordinal) {
            0 -> PaymentMode.Ecr17Listening
            1 -> PaymentMode.PendingPayment
            2 -> PaymentMode.Regular
            else -> throw IllegalBranchException(0)
        }
        val builder = (t as AppSettings).toBuilder().setPaymentMode(paymentMode)
        // The ECR17 business id only applies while listening for ECR17
        if (!mode.isEcr17Listening()) {
            builder.clearEcr17IngenicoBusinessId()
        }
        return builder.build()
    }
}
