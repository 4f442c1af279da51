package app.transactionresult

import app.payment.Failed
import app.payment.Payment
import transactions.CardInstrument

// The sale and card details that the pay-online recovery (TransactionResultViewModel's PayOnline action) carries over. The
// payment kinds of this app (calculator, catalog, deeplink, web-to-app, ECR 17) record no earlier partial charge, TC proof,
// receipt lines, receipt number, authorisation code or merchant receipt media, so the sale gives none of them.

/** The instrument the failed payment was made with: a card payment terminal only takes cards, so a card with its decline code. */
internal val Failed.paymentInstrument: Any get() = CardInstrument(acquirerErrorCode.ifEmpty { null })

internal fun Payment.tcProofAmount(): Long = 0L

internal fun Payment.receiptLines(): List<String> = emptyList()

internal fun Payment.receiptNumber(): String? = null

internal fun Payment.authCode(): String? = null

internal fun Payment.merchantReceiptMediaId(): String? = null
