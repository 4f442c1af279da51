package app.realtime

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import eu.sydania.lite.SydaniaApplication
import localbackend.LocalSocketServer
import kotlinx.coroutines.CoroutineStart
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
    private val server = LocalSocketServer().start().also { System.setProperty("sydania.socketUrl", it.url) }
    /** The socket as the container built it (the session client, the ping sender and remote config's retry settings). */
    private val socket = (ApplicationProvider.getApplicationContext<Context>() as SydaniaApplication).container().orderService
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
        socket.connect("biz-1", till)
        waitFor("the connection") { server.openConnections == 1 }
        socket.connect("biz-1", qrScreen)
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
        socket.connect("biz-1", till)
        waitFor("the connection") { server.openConnections == 1 }
        val dropped = System.currentTimeMillis()
        server.dropAll()
        waitFor("the reconnect", 15_000) { server.connectionsOpened == 2 && server.openConnections == 1 }
        // Back-off: the first retry waits the initial delay plus a jitter of at least a second.
        assertTrue(System.currentTimeMillis() - dropped >= 1_000)
        socket.release("till closed", till)
        waitFor("the close") { socket.state.value == ConnectionState.Disconnected }
    }

    @Test
    fun queuedMessagesGoOutAndPushedSessionUpdatesComeIn() = runBlocking {
        socket.connect("biz-1", till)
        waitFor("the connection") { server.openConnections == 1 }
        // Undispatched: the collector subscribes before the server pushes (the shared flow keeps no replay).
        val update = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { socket.updates.first() } }
        PingSender(socket).invoke()
        waitFor("the ping") { server.received.any { it.contains("\"action\":\"ping\"") } }
        server.onlinePaymentUpdate(buildJsonObject { put("sessionId", "ops-1"); put("status", "authorised") })
        assertEquals("authorised", update.await().status)
        socket.release("till closed", till)
    }
}
