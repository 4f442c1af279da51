package deeplink

import app.model.PaymentTransaction
import app.payment.ExternalReferenceId
import app.payment.InternalReferenceId
import app.payment.PaymentMethodInfo
import app.payment.TransactionRecord
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** A transaction's reference as text: the processor's id, or the app's internal one in its joined form; "" for none. */
fun PaymentMethodInfo?.orEmpty(): String = when (this) {
    is ExternalReferenceId -> externalReferenceId
    is InternalReferenceId -> lazyValue.value
    else -> ""
}

fun TransactionRecord.formattedId(): String = referenceId.orEmpty()

/** The reference under which a deep-link sale's payment is saved for the cash drawer. */
val TransactionRecord.paymentMethod: String
    get() = formattedId()

/** The text, or null when it is blank ([trim]: the text without its outer spaces). */
fun String.getSpaceAsNull(trim: Boolean): String? = (if (trim) trim() else this).ifBlank { null }

/** When the sale was made, as UTC wall time (the refund of a deep link or a web-to-app request takes it as its timestamp). */
val PaymentTransaction.createdAt: LocalDateTime
    get() = Instant.parse(transactionTimeUTC).toLocalDateTime(TimeZone.UTC)
