package eu.sydania.lite.common.core

import app.callbacks.AnalyticsLogger
import app.stores.PreferenceStore
import eu.sydania.lite.common.data.domain.UnresolvedTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the unresolved card transaction: the reference of the payment whose outcome the app still has
 * to report to the backend or to show (PaymentResultReporter's, TransactionEventHandler's and the
 * result screen's unresolved-transaction manager).
 */
class CashDrawerController(
    val sharedHelper: PreferenceStore,
    private val analytics: AnalyticsLogger,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Stores [referenceId] as the unresolved transaction, neither reported nor shown yet. */
    suspend fun saveReference(referenceId: String) {
        sharedHelper.dataStore.updateData {
            UnresolvedTransaction.newBuilder().setReferenceId(referenceId).build()
        }
    }

    fun saveReferenceNumberJob(referenceNumber: String): Job = scope.launch { saveReference(referenceNumber) }

    /** Forgets the unresolved transaction. */
    suspend fun reset() {
        sharedHelper.dataStore.updateData { UnresolvedTransaction.getDefaultInstance() }
    }
}
