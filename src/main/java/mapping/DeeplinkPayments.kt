package mapping

import app.payment.DeeplinkPayment
import app.payment.Payment

/** The sale's data as a deep-link payment, or null for any other kind of sale (TransactionEventHandler answers only deep links). */
fun Payment.toDeeplinkPaymentOrNull(): DeeplinkPayment? = this as? DeeplinkPayment
