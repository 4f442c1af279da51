package app.config

import app.payment.ActivityState
import app.payment.DeeplinkAbortData
import appcontext.AppContextHolder
import common.CancelStatus
import components.ComponentContainer
import components.Qualified
import eu.sydania.lite.common.core.StatusAbortRequest
import events.Publisher
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigUpdateManagerTest {
    /** The container's publisher takes only the declared events and delivers them through the wrapped container's publisher. */
    @Test
    fun anAllowedEventReachesTheDelegatePublisher() {
        val sent = mutableListOf<Any>()
        val publisher = object : Publisher { override fun publish(event: Any) { sent += event } }
        val declared = setOf(Qualified.of(Publisher::class.java))
        val events = setOf(String::class.java)
        val container = ConfigUpdateManager().apply {
            dependencies = declared
            state = events
            delegate = object : ComponentContainer by ConfigUpdateManager() { override fun get(anInterface: Class<*>) = publisher }
        }
        (container.get(Publisher::class.java) as Publisher).publish("shift closed")
        assertEquals(listOf<Any>("shift closed"), sent)
    }

    /** A partner's abort whose transaction cancel fails is answered as already processing, not as aborted. */
    @Test
    fun aFailedCancelIsNotReportedAsSuccess() {
        val reported = mutableListOf<CancelStatus>()
        val terminalState = MutableStateFlow<ActivityState>(ActivityState.Authenticating)
        val manager = ConfigUpdateManager().apply {
            stateSource = terminalState
            state = terminalState
            dependencies = session.PaymentSession {}
            appId = socket.SocketClient {}
            connectivityTimer = status.StatusReporter { status, _ -> reported += status }
            connection = object : AppContextHolder { override val context get() = throw IllegalStateException("terminal unavailable") }
        }
        manager.handleAbortRequest(StatusAbortRequest(DeeplinkAbortData("com.example.pos", "pos://result", false)))
        assertEquals(listOf(CancelStatus.AlreadyProcessing), reported)
    }
}
