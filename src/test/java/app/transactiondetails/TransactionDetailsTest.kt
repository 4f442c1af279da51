package app.transactiondetails

import android.content.ClipboardManager
import android.os.Looper
import details.CopyIdAction
import details.CustomTipAction
import details.RefundAction
import details.ReceiptPrintAction
import woyou.aidlservice.jiuiv5.WoyouPrinterService
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.deferred.CaptureFunction
import app.model.LoadingState
import app.ui.fragment.ComposeHostFragment
import app.model.PaymentProcessor2
import app.model.PaymentTransaction
import eu.sydania.lite.MainActivity
import eu.sydania.lite.SydaniaApplication
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import localbackend.startMainActivity

/** Transaction details (job 5) of the listed card payments: refund rules, print and copy. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TransactionDetailsTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    private val app = ApplicationProvider.getApplicationContext<SydaniaApplication>()
    private val extras = MutableCreationExtras().apply { set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, app) }

    /** Signs in, lists a card payment of 12.50 the backend names no processor for and one of 9.00 taken on a PAX terminal, and starts the app. */
    private fun listedSales(
        bodies: List<String> = listOf("""{"transactionId":"s1","amount":1250,"createdAt":0}""", """{"transactionId":"s2","amount":900,"processorName":"Pax","createdAt":1}"""),
    ): Pair<MainActivity, List<PaymentTransaction>> {
        val container = app.container()
        val sales = runBlocking {
            val tokens = backend.signedIn("ola@bar.example", "secret", "Ola", "Nord")
            container.userDetailsStore.syncUserData(true)
            for (body in bodies) {
                val connection = URL(backend.server.baseUrl + "transactions/reportPaymentResult").openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Authorization", "Bearer " + tokens.currentTokens().idToken)
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
                assertEquals(200, connection.responseCode)
            }
            container.cartRepository.refresh()
            withTimeout(10_000) { container.cartRepository.state.first { it.loading == LoadingState.Idle && it.transactions != null } }
                .transactions!!.map { it as PaymentTransaction }.sortedBy { it.getAmount() }.reversed()
        }
        return startMainActivity() to sales
    }

    @Test
    fun paymentsOfOtherProcessorsAreNotRefundedHere() {
        val (activity, sales) = listedSales()
        val messages = sales.map { transaction ->
            val details = CaptureFunction(transaction, 17)(extras) as TransactionDetailsViewModel
            runBlocking { RefreshLambda(details)() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as ComposeHostFragment
            val texts = dialog.requireArguments().let { app.getString(it.getInt(ComposeHostFragment.TITLE)) to app.getString(it.getInt(ComposeHostFragment.MESSAGE)) }
            dialog.dismissNow()
            texts
        }
        assertEquals(listOf(PaymentProcessor2.Other, PaymentProcessor2.Pax), sales.map { it.getProcessor() })
        assertEquals(
            listOf(
                "Refund not possible" to "This payment was taken by another payment processor and can't be refunded here.",
                "Refund not possible" to "Payments taken on a PAX terminal can't be refunded here.",
            ),
            messages,
        )
    }

    @Test
    fun theReceiptPrintsAndTheIdIsCopied() {
        val (activity, sales) = listedSales()
        val details = CaptureFunction(sales.first(), 17)(extras) as TransactionDetailsViewModel
        val before = WoyouPrinterService.printed.size
        details.onAction(ReceiptPrintAction)
        details.onAction(CopyIdAction)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        val receipt = WoyouPrinterService.printed.drop(before)
        assertEquals(listOf(true, true), listOf("Amount €12.50" in receipt, receipt.any { it.startsWith("ID") && "s1" in it }))
        assertEquals("s1", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
    }

    /** The Refund button of an online payment asks for the admin code; the code sheet's refund sends the whole amount back online and the list drops the payment. */
    @Test
    fun anOnlinePaymentIsRefundedOnline() {
        val (_, sales) = listedSales(listOf("""{"transactionId":"o1","amount":1250,"transactionChannel":"Online","createdAt":0}"""))
        val details = CaptureFunction(sales.single(), 17)(extras) as TransactionDetailsViewModel
        details.onAction(CustomTipAction)
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        var adminCode: Any? = null
        details.currentState.terminalState!!.consume { adminCode = it }
        assertEquals("", adminCode)
        details.onAction(RefundAction)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        val refund = backend.server.reportedTransactions().single { it["type"]?.toString() == "\"REFUND\"" }
        assertEquals(listOf("\"o1\"", "1250"), listOf(refund["originalTransactionId"].toString(), refund["amount"].toString()))
        assertEquals(setOf("o1"), app.container().cartRepository.getDismissedIds())
    }
}
