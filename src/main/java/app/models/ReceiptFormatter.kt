package app.models

/** The receipt formatter that the container hands to PaymentTransactionManager and the app services. */
class ReceiptFormatter(private val kind: Int)
