package app.payment

/** The kind of a card transaction (a result's trxType), kept in parcels by name. */
enum class TransactionKind { Payment, Void, Refund }
