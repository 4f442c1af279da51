package listmodel

import app.model.Transaction

/** The transactions of one business day, newest first (TransactionsListViewModel). */
data class TransactionGroup(val transactions: List<Transaction>)
