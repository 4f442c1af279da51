package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import eu.sydania.lite.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.payment.DeeplinkPayment
import app.payment.DeeplinkPaymentData
import app.payment.InternalReferenceId
import app.payment.Sale
import app.talmetix.TransactionActionHandler
import app.talmetix.TransactionViewModel
import app.talmetix.domain.TalmeTixAction
import eu.sydania.lite.SydaniaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Transaction result (job 4): a partner's deep-link sale gets its result back by broadcast and by its callback URI. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeeplinkResultTest {
    @Test
    fun anApprovedSaleGoesBackToThePartner() {
        val app = ApplicationProvider.getApplicationContext<SydaniaApplication>()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val data = DeeplinkPaymentData("com.partner", "https://partner.example/done", "c-1", null, false, false, null, false, true, null, false)
        val sale = Sale(DeeplinkPayment(data, "session-1", emptyList(), 0L, 1250L), InternalReferenceId("t1", "y", "u1", "d1", "0", ""), 0L)
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        // The terminal's answer, as the debug terminal screen (TalmeTixKey) gives it.
        val viewModel = tapcard.ViewModelInitializer(sale, 1)(extras) as TransactionViewModel
        TransactionActionHandler(viewModel)(TalmeTixAction.Success)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }

        val broadcast = shadowOf(app).broadcastIntents.single { it.action == "SYDANIA_TRANSACTION" }
        assertEquals("com.partner", broadcast.`package`)
        val result = Uri.parse(broadcast.getStringExtra("transaction_data"))
        assertEquals(listOf("partner.example", "sale", "c-1", "true"), listOf(result.host) +
            listOf("action", "clientTransactionId", "isSuccess").map { result.getQueryParameter(it) })
        // The callback opens in the browser with the same result.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.decode(result.toString()), opened.action to opened.dataString)
    }
}
