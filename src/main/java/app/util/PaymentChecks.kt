package app.util

import app.payment.ParcelablePaymentRequest

/**
 * The two routing checks that the sale screens make on a payment before starting it (calculator,
 * eCR sale, deposit link, tags, custom tip).
 */
object ParcelAndLogUtils {
    /** Flagged payments are taken online (an online payment request) instead of by a local sale. */
    fun isFlagged(payment: ParcelablePaymentRequest): Boolean = payment.isOnlinePayment

    /** The tip screen may be shown for this payment: only a payment that disables tipping skips it. */
    fun isPendingAck(payment: ParcelablePaymentRequest): Boolean = !payment.disableTip
}
