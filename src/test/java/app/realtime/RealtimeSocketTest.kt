package app.realtime

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AppBuildTypeProvider
import app.callbacks.AnalyticsLogger as CallbackAnalyticsLogger
import app.dorvatia.WebSocketPingSender
import app.home.transactions.AnalyticsLogger
import app.remoteconfig.RemoteConfigRepository
import app.settings.AppSettingsRepository
import app.shifts.api.ApiService
import eu.sydania.lite.common.core.DeviceInfoProvider
import kotlinx.serialization.json.Json
import localbackend.LocalSocketServer
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The realtime WebSocket (job 5): one connection to the server, shared by its holders until the last lets go. */
@RunWith(RobolectricTestRunner::class)
class RealtimeSocketTest {
    private val server = LocalSocketServer().start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val settings = AppSettingsRepository(context)
    private val buildType = AppBuildTypeProvider(17)
    private val json = Json { ignoreUnknownKeys = true }
    private val deviceInfo = DeviceInfoProvider(context, settings)
    private val analytics = AnalyticsLogger(CallbackAnalyticsLogger(emptyList()))
    private val remoteConfig = RemoteConfigRepository()
    private val configurator = ClientConfigurator(json, buildType)
    private val socket = RealtimeSocketManager(
        configurator.createClient(), json, deviceInfo, ApiService(deviceInfo, buildType, settings),
        analytics, WebSocketPingSender(remoteConfig, analytics), remoteConfig, configurator,
    )
    private val till = object : SocketHolder {}
    private val qrScreen = object : SocketHolder {}

    @After
    fun stop() = server.stop()

    private fun waitFor(what: String, millis: Long = 5_000, check: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun holdersShareOneConnectionThatClosesWithTheLast() {
        socket.connect(server.url, till)
        waitFor("the connection") { server.openConnections == 1 }
        socket.connect(server.url, qrScreen)
        Thread.sleep(200)
        assertEquals(1, server.connectionsOpened)

        socket.release("till closed", till)
        Thread.sleep(200)
        assertEquals(1, server.openConnections)

        socket.release("screen closed", qrScreen)
        waitFor("the close") { server.openConnections == 0 }
        assertEquals(ConnectionState.Disconnected, socket.state.value)
    }

    @Test
    fun aDroppedSocketIsOpenedAgainAfterABackOff() {
        socket.connect(server.url, till)
        waitFor("the connection") { server.openConnections == 1 }
        val dropped = System.currentTimeMillis()
        server.dropAll()
        waitFor("the reconnect", 15_000) { server.connectionsOpened == 2 && server.openConnections == 1 }
        // Back-off: the first retry waits the initial delay plus a jitter of at least a second.
        assertTrue(System.currentTimeMillis() - dropped >= 1_000)
        socket.release("till closed", till)
        waitFor("the close") { server.openConnections == 0 }
    }

    @Test
    fun queuedMessagesGoOutAndPushedSessionUpdatesComeIn() = runBlocking {
        socket.connect(server.url, till)
        waitFor("the connection") { server.openConnections == 1 }
        val update = async { withTimeout(5_000) { socket.updates.first() } }
        PingSender(socket).invoke()
        waitFor("the ping") { server.received.any { it.contains("\"action\":\"ping\"") } }
        server.onlinePaymentUpdate(buildJsonObject { put("sessionId", "ops-1"); put("status", "authorised") })
        assertEquals("authorised", update.await().status)
        socket.release("till closed", till)
    }
}
