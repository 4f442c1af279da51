package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.transactionresult.TransactionResultAction
import app.transactionresult.TransactionResultFragment
import eu.sydania.lite.MainActivity
import woyou.aidlservice.jiuiv5.WoyouPrinterService
import java.time.Duration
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
import sessionext.isSuccessful
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import localbackend.startMainActivity
import localbackend.localBackend
import localbackend.signIn
import localbackend.freshInstall
import kotlinx.coroutines.runBlocking

/** Transaction result (job 4): a partner's deep-link sale gets its result back by broadcast and by its callback URI. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeeplinkResultTest {
    private val app = ApplicationProvider.getApplicationContext<SydaniaApplication>()

    /** Starts the app and answers a partner's sale of 12.50 (callback https://partner.example/done) as the terminal would. */
    private fun approvedSale(showResult: Boolean, sendBroadcast: Boolean, answer: TalmeTixAction = TalmeTixAction.Success): MainActivity {
        val activity = startMainActivity()
        val data = DeeplinkPaymentData("com.partner", "https://partner.example/done", "c-1", null, false, false, null, showResult, sendBroadcast, null, false)
        val sale = Sale(DeeplinkPayment(data, "session-1", emptyList(), 0L, 1250L), InternalReferenceId("t1", "y", "u1", "d1", "0", ""), 0L)
        val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }
        // The terminal's answer, as the debug terminal screen (TalmeTixKey) gives it.
        val viewModel = tapcard.ViewModelInitializer(sale, 1)(extras) as TransactionViewModel
        TransactionActionHandler(viewModel)(answer)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        return activity
    }

    @Test
    fun anApprovedSaleGoesBackToThePartner() {
        val activity = approvedSale(showResult = false, sendBroadcast = true)

        val broadcast = shadowOf(app).broadcastIntents.single { it.action == "SYDANIA_TRANSACTION" }
        assertEquals("com.partner", broadcast.`package`)
        val result = Uri.parse(broadcast.getStringExtra("transaction_data"))
        assertEquals(listOf("partner.example", "sale", "c-1", "true"), listOf(result.host) +
            listOf("action", "clientTransactionId", "isSuccess").map { result.getQueryParameter(it) })
        // The callback opens in the browser with the same result.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.decode(result.toString()), opened.action to opened.dataString)
    }

    /** With showResult the approved screen opens first; its receipt prints on the Sunmi printer. */
    @Test
    fun theResultScreenShowsAndPrintsTheReceipt() {
        val activity = approvedSale(showResult = true, sendBroadcast = false)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TransactionResultFragment>().single()
        assertEquals(true, screen.viewModel.currentState.transactionWrapper.isSuccessful())
        val before = WoyouPrinterService.printed.size
        screen.viewModel.onAction(TransactionResultAction.Print)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        val receipt = WoyouPrinterService.printed.drop(before)
        assertEquals(listOf(true, true, "[cut]"), listOf("Amount €12.50" in receipt, receipt.any { it.endsWith("APPROVED") }, receipt.first()))
    }

    /** A declined sale's screen shows the decline, and the business's receipt QR code a second later. */
    @Test
    fun theDeclinedScreenShowsTheReceiptQr() {
        val server = localBackend()
        try {
            server.addUser("ola@bar.example", "secret", "Ola", "Nord").receiptQrUrl = "https://bar.example/review"
            app.container().signIn(server, "ola@bar.example", "secret")
            runBlocking { app.container().userDetailsStore.syncUserData(true) }
            val activity = approvedSale(showResult = true, sendBroadcast = false, answer = TalmeTixAction.Failure)
            val state = activity.supportFragmentManager.fragments.filterIsInstance<TransactionResultFragment>().single().viewModel.currentState
            assertEquals(listOf(false, true, true), listOf(state.transactionWrapper.isSuccessful(), state.playErrorSound != null, state.playSuccessSound == null))
            assertEquals(512, state.receiptBitmap!!.width)
        } finally {
            server.stop()
            freshInstall()
        }
    }
}
