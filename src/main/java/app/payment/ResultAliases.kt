package app.payment

/** A card payment's failed result under the name most of its readers use. */
typealias FailedTransaction2 = Failed

/** A card payment's successful result under the name most of its readers use. */
typealias SuccessfulTransaction = Success

/** The reference of a card transaction (InternalReferenceId, ExternalReferenceId) under the names its users give it. */
typealias ReferenceType = PaymentMethodInfo

typealias TransactionReferenceId = PaymentMethodInfo
