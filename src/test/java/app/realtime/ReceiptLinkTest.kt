package app.realtime

import app.callbacks.AnalyticsLogger
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.database.AppDatabaseImpl
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserDataRepository
import database.AppDatabase
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.KitchenTicketService
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.BusyIndicator

/** Receipt QR (the customer's receipt link): the link of a reported sale is served; an unknown receipt is refused. */
@RunWith(RobolectricTestRunner::class)
class ReceiptLinkTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun aReportedSaleHasAReceiptLinkAndAnUnknownOneHasNone() = runBlocking {
        val tokenStore = backend.signedIn("eva@deli.example", "secret", "Eva", "Holm")
        val connection = URL(backend.server.baseUrl + "transactions/reportPaymentResult").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer " + tokenStore.currentTokens().idToken)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"transactionId":"s7","amount":990}""".toByteArray()) }
        assertEquals(200, connection.responseCode)

        val orders = with(backend) {
            val analytics = AnalyticsLogger(emptyList())
            val device = DeviceInfoProvider(context, settings)
            val client = RemoteApiClient(engine, json, apiService, settings, HttpClientProvider(engine, json, tokenStore, apiService))
            val busy = object : BusyIndicator { override fun setBusy(active: Boolean, onDismissCallback: Boolean) {} }
            val users = UserDataRepository(client, emptyList(), tokenStore, busy, analytics, KitchenTicketService(RemoteConfigRepository(), analytics),
                AppDatabaseImpl(AndroidSqliteDriver(AppDatabase.Schema, context, null)), device, context)
            OrderSubmitter(engine, json, tokenStore, apiService, users, device, settings, buildType)
        }

        assertEquals(backend.server.baseUrl + "receipts/s7?version=v2", orders.getReceiptUrl(receiptId = "s7", version = "v2").url)
        assertTrue(runCatching { orders.getReceiptUrl(receiptId = "nope", version = "v2") }.isFailure)
    }
}
