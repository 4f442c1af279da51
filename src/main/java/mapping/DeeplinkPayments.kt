package mapping

import app.model.CalculatedLine
import app.payment.CatalogPayment
import app.payment.DeeplinkPayment
import app.payment.Payment

/** The sale's data as a deep-link payment, or null for any other kind of sale (TransactionEventHandler answers only deep links). */
fun Payment.toDeeplinkPaymentOrNull(): DeeplinkPayment? = this as? DeeplinkPayment

/** The catalog lines of the sale, or null for a sale that has none (only catalog payments have lines). */
fun Payment.products(): List<CalculatedLine>? = (this as? CatalogPayment)?.items
