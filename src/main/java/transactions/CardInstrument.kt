package transactions

/** The card a failed card payment was made with, as the pay-online recovery reads it (TransactionResultViewModel): the acquirer's decline code. */
data class CardInstrument(val errorCode: String?)
