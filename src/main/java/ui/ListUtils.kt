package ui

/** What the user does on the transaction details screen (TransactionDetailsViewModel.onAction): the details.* actions. */
interface ListUtils
