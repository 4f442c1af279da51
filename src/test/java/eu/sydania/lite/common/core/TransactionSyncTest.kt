package eu.sydania.lite.common.core

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.callbacks.AnalyticsLogger
import app.realtime.HttpClientProvider
import app.realtime.RemoteApiClient
import app.stores.PreferenceStore
import eu.sydania.lite.common.domain.InternalTransactionResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import app.home.transactions.AnalyticsLogger as HomeAnalytics

/** Transaction result sync: a scheduled result is sent by the worker once the network is there, and the backend records it. */
@RunWith(RobolectricTestRunner::class)
class TransactionSyncTest {
    private val backend = BackendFixture()

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun result(referenceId: String, amountCents: Long) = InternalTransactionResult(
        businessId = "biz-1", userId = "user-1", appTransactionId = null, tran_num = null, tran_status = "1",
        possible_duplicate = false, tran_type = null, pan = null, cardholder_name = null, tranValue = null, acquirer_name = null,
        acquirer_nii = null, additional_acquirer_tranid = null, appt_utc = null, appt_op_name = null, appt_user_name = null,
        appt_session_id = null, appt_device_id = null, tran_currcode = null, location = null, latitude = null, longitude = null,
        mode = null, food_app_parameter = null, abur_response = null, ruby_qr = LinkedHashMap<String, Any?>(),
        ruby_benefits = emptyList<Any?>(), hdfc_cvm_response = ArrayList<Any?>(), hdfc_saf_response = ArrayList<Any?>(),
        offlineAmout = 0.0, originalInvoice = null, offlineDuration = null,
        referenceId = referenceId, amountCents = amountCents, cardType = "Visa", internalSessionId = "session-1",
    )

    /** Schedules [results] (without network), then lets the network come and waits until the reference's work has run. */
    private fun syncWithNetworkLater(vararg results: InternalTransactionResult) = runBlocking {
        val tokenStore = backend.signedIn("lea@kiosk.example", "secret", "Lea", "Moe")
        val analytics = AnalyticsLogger(emptyList())
        val home = HomeAnalytics(analytics)
        val reporter = with(backend) {
            val provider = HttpClientProvider(engine, json, tokenStore, apiService).also { it.awaitSession() }
            PaymentResultReporter(RemoteApiClient(engine, json, apiService, settings, provider), home,
                CashDrawerController(PreferenceStore(context), analytics))
        }
        loadKoinModules(module { single { reporter }; single { FeatureFlags() }; single { home } })
        WorkManagerTestInitHelper.initializeTestWorkManager(backend.context)

        val scheduler = TransactionSyncScheduler(backend.context, home)
        results.forEach { scheduler.scheduleSync(it) }
        val work = WorkManager.getInstance(backend.context)
        val id = work.getWorkInfosForUniqueWork("send_transaction_result_" + results.last().referenceId).get().last().id
        WorkManagerTestInitHelper.getTestDriver(backend.context)!!.setAllConstraintsMet(id)
        withTimeout(10_000) { while (work.getWorkInfoById(id).get()!!.state != WorkInfo.State.SUCCEEDED) delay(50) }
    }

    @Test
    fun aScheduledResultReachesTheBackend() {
        syncWithNetworkLater(result("ref-42", 1250))
        val reported = backend.server.reportedTransactions().single()
        assertEquals("\"ref-42\"", reported["referenceId"].toString())
        assertEquals("1250", reported["amountCents"].toString())
    }

    @Test
    fun aNewerResultForTheSameReferenceReplacesThePendingOne() {
        syncWithNetworkLater(result("ref-7", 900), result("ref-7", 1100))
        assertEquals("1100", backend.server.reportedTransactions().single()["amountCents"].toString())
    }
}
