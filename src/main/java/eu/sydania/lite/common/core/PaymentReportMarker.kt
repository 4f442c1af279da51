/*
 * Marks the transaction with this reference id as payment report sent, by passing a mode-0
 * TransactionUpdater to updateConversion.
 */
package eu.sydania.lite.common.core

internal class PaymentReportMarker(
    private val networkHandler: CashDrawerController,
    private val cardResultFormList: String
) {
    suspend operator fun invoke() {
        networkHandler.sharedHelper.updateConversion(
            TransactionUpdater(cardResultFormList, 0)
        )
    }
}
