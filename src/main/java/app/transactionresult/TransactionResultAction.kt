package app.transactionresult

/** What the result screen's user (or its own timers) asks of TransactionResultViewModel.onAction. */
sealed interface TransactionResultAction {
    data object Close : TransactionResultAction
    data object ShowQr : TransactionResultAction
    data object Print : TransactionResultAction
    data object DuplicateWarningShown : TransactionResultAction
    data object RetryReceiptQr : TransactionResultAction
    data object StartAutoClose : TransactionResultAction
    data object SplitPrimary : TransactionResultAction
    data object SplitSecondary : TransactionResultAction
    data object PayOnline : TransactionResultAction
}
