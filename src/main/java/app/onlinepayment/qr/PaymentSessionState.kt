package app.onlinepayment.qr

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job

class PaymentSessionState {
    /**
     * Created once per state and sent with createSession as its request id.
     */
    @JvmField var requestId: String = UUID.randomUUID().toString()

    @JvmField var sessionId: String? = null

    @JvmField var providerRef: String? = null

    /**
     * Both the countdown and polling loops stop once this is set.
     */
    @JvmField val cancelled = AtomicBoolean(false)

    @JvmField var active = false

    /** Set once the payment's outcome went back to the app or web page that asked for it, so it goes only once. */
    @JvmField var isResultReported = false

    @JvmField var pollJob: Job? = null

    @JvmField var realtimeJob: Job? = null

    fun cancelJobs() {
        pollJob?.cancel()
        realtimeJob?.cancel()
    }
}
