package listening

import android.os.Looper
import app.ecr.ListenerStatus
import app.payment.ActivityState
import app.payment.AppLifecycleState
import app.payment.PaymentMode2
import app.settings.PaymentModeUpdater
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.sydania.lite.MainActivity
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import stubs.ecr.CashRegister
import localbackend.startMainActivity
import localbackend.waitFor

/**
 * ECR (job 1): a signed-in merchant in payment mode Ecr17Listening starts on the listening screen, whose listener
 * answers a cash register on the configured port.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EcrListeningTest {
    private val backend = BackendFixture()
    private val container = backend.container
    private val io = Executors.newSingleThreadExecutor()

    @After
    fun stop() {
        io.shutdownNow()
        backend.stop()
        // This test's app leaves the foreground, so its listener stops and stays stopped: it would otherwise follow
        // the settings store that the later tests' apps share and listen on their ports.
        container.appLifecycleProvider.mutableState.value = AppLifecycleState.OnBackground
    }

    /** Runs [block] off the main thread (the register blocks on its socket) while the app's main looper runs. */
    private fun <T> register(block: () -> T): T {
        val result = io.submit(Callable(block))
        while (!result.isDone) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return result.get()
    }

    /** Signs a merchant in with ECR listening on [port] as the payment mode and starts the app on the listening screen. */
    private fun startListening(port: Int) {
        FirebaseRemoteConfig.publish(mapOf("protocol_17_enabled" to true))
        container.remoteConfigHelper.getConfig()
        runBlocking {
            backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
            container.userDetailsStore.syncUserData(true)
            container.appSettingsStore.dataStore.updateData {
                PaymentModeUpdater(PaymentMode2.Ecr17Listening).update(it).toBuilder().setEcr17Port(port).build()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        startMainActivity()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(Ecr17ListeningRoute, container.navigator.activityFlow.value!!.backstack.peek())
        val listener = container.ecrStateMonitor
        assertEquals(ListenerStatus.Listening to port, listener.state.value.let { it.status to it.port })
    }

    @Test
    fun theListeningScreenAnswersARegister() {
        val port = ServerSocket(0).use { it.localPort }
        startListening(port)
        val listener = container.ecrStateMonitor
        val tid = "12345678"
        register {
            CashRegister(port, 10_000).use { ecr ->
                // A sale of nothing is declined by the app ("96"), and its result can be asked for again.
                assertEquals(CashRegister.ACK, ecr.send(CashRegister.sale(tid, "00000007", 0L)))
                val declined = ecr.receive()!!
                assertEquals(tid + "0E01INVALID REQUEST", declined.take(36).trimEnd())
                assertEquals(CashRegister.ACK, ecr.send(tid + "0G"))
                assertEquals(declined, ecr.receive())
                // With printing enabled, a reprint streams the last receipt.
                assertEquals(CashRegister.ACK, ecr.send(tid + "0E1"))
                assertEquals(CashRegister.ACK, ecr.send(tid + "0R"))
                val receipt = ecr.receive()!!
                assertEquals(tid + "0SACMEPOS", receipt.take(17))
                assertTrue(receipt.contains("ESITO: NON APPROVATO"))
                // A reversal of a STAN the ledger never recorded: "92".
                assertEquals(CashRegister.ACK, ecr.send(tid + "0S00000007000999"))
                assertEquals(tid + "0E01ORIGINAL NOT FOUND", ecr.receive()!!.take(36).trimEnd())
                assertEquals(CashRegister.NAK, ecr.send(CashRegister.sale(tid, "00000007", 1250L), badLrc = true))
                // A real sale goes to the card terminal.
                assertEquals(CashRegister.ACK, ecr.send(CashRegister.sale(tid, "00000007", 1250L)))
            }
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(ActivityState.ReadingCard, container.paymentManager.status())
        assertEquals(ListenerStatus.Processing to 3, listener.state.value.let { it.status to it.totalRequests })
        listener.stopListener()
    }

    @Test
    fun leavingEcrModeStopsTheListener() {
        val port = ServerSocket(0).use { it.localPort }
        startListening(port)
        runBlocking { container.appSettingsStore.dataStore.updateData { PaymentModeUpdater(PaymentMode2.Regular).update(it) } }
        waitFor("the listener to stop") { container.ecrStateMonitor.state.value.status == ListenerStatus.Stopped }
        assertTrue(runCatching { CashRegister(port, 1000).close() }.isFailure)
    }
}
