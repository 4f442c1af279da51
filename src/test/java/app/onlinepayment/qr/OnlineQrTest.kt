package app.onlinepayment.qr

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.deferred.CaptureFunction
import app.onlinepayment.request.OnlinePaymentRequest
import app.transactionresult.TransactionResultFragment
import eu.sydania.lite.MainActivity
import eu.sydania.lite.SydaniaApplication
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import sessionext.isSuccessful

/** Online payment by QR (job 3): a session is made on the server, its checkout link shows, and once paid the result screen opens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OnlineQrTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    private fun runFor(millis: Long) = repeat((millis / 100).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }

    @Test
    fun aPaidSessionOpensTheResult() {
        val app = ApplicationProvider.getApplicationContext<SydaniaApplication>()
        runBlocking {
            backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
            app.container().userDetailsStore.syncUserData(true)
        }
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        val viewModel = CaptureFunction(OnlinePaymentRequest(1250L, 0L, "manual"), 7)(extras) as OnlineQrViewModel
        runFor(1000)
        val link = viewModel.mutableState.value.step as CheckoutLinkStep
        val sessionId = link.checkoutUrl.substringAfterLast('/')
        assertEquals(backend.server.baseUrl + "pay/" + sessionId, link.checkoutUrl)

        assertEquals(true, backend.server.payOnlineSession(sessionId))
        runFor(5000)
        val result = activity.supportFragmentManager.fragments.filterIsInstance<TransactionResultFragment>().single()
        assertEquals(true, result.viewModel.currentState.transactionWrapper.isSuccessful())
    }
}
