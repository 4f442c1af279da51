package eu.sydania.lite.common.core

private class PaymentReportMarker(
    private val networkHandler: NetworkHandler,
    private val cardResultFormList: String
) {
    suspend operator fun invoke() {
        // Mode 0 marks only the transaction whose referenceId equals cardResultFormList as
        // payment-report-sent.
        networkHandler.sharedHelper.updateConversion(
            TransactionUpdater(cardResultFormList, 0)
        )
    }
}
