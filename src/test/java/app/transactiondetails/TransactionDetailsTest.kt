package app.transactiondetails

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import details.CopyIdAction
import details.ReceiptPrintAction
import woyou.aidlservice.jiuiv5.WoyouPrinterService
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ApplicationProvider
import app.deferred.CaptureFunction
import app.model.LoadingState
import app.ui.ComposeDialogFragment
import app.ui.fragment.ComposeHostFragment
import app.timeformat.formatDateTime
import app.model.PaymentProcessor2
import app.model.PaymentTransaction
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import eu.sydania.lite.SydaniaApplication
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localbackend.BackendFixture
import localbackend.idleMain
import localbackend.semanticsNodes
import localbackend.startSignedIn
import localbackend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private fun tap(view: View) = view.also { assertTrue(it.isShown && it.width > 0) }.performClick()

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
            for (body in bodies) backend.report(tokens.currentTokens().idToken!!, body)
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

    /**
     * From the start: the drawer's POS sales, the online 7.50 payment (its date as the history writes dates), Refund; the
     * code sheet refuses 1357 and refunds the whole amount online after the business's admin code 2468.
     */
    @Test
    fun anOnlinePaymentIsRefundedWithTheAdminCode() {
        backend.server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").adminCode = "2468"
        val activity = backend.container.startSignedIn(backend.server)
        backend.report(runBlocking { backend.container.securePrefs.currentTokens().idToken!! }, """{"transactionId":"o1","amount":750,"transactionChannel":"Online"}""")
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        idleMain()
        tap(activity.binding.menuPosSales)
        var row: View? = null
        waitFor("the payment's row") { row = activity.findViewById<View>(R.id.transaction_view)?.takeIf { it.isShown && it.width > 0 }; row != null }
        tap(row!!)
        waitFor("the details") { activity.supportFragmentManager.findFragmentById(R.id.container) is TransactionDetailsFragment }
        idleMain()
        val details = activity.supportFragmentManager.findFragmentById(R.id.container) as TransactionDetailsFragment
        val sale = details.viewModel.currentState().transaction
        assertEquals(formatDateTime(sale.transactionTimeLocal, activity), details.requireView().findViewById<TextView>(R.id.details_date).text.toString())

        tap(details.requireView().findViewById(R.id.details_refund))
        idleMain()
        val sheet = activity.supportFragmentManager.findFragmentByTag("admin_code") as ComposeDialogFragment
        fun type(code: String) {
            val field = semanticsNodes(sheet.dialog!!.window!!.decorView).single { SemanticsActions.SetText in it.config }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
            idleMain()
        }
        type("1357")
        assertEquals(listOf(true, 0), listOf(sheet.isAdded, backend.server.reportedTransactions().count { it["type"]?.toString() == "\"REFUND\"" }))
        type("2468")
        waitFor("the refund") { backend.server.reportedTransactions().any { it["type"]?.toString() == "\"REFUND\"" } }
        val refund = backend.server.reportedTransactions().single { it["type"]?.toString() == "\"REFUND\"" }
        assertEquals(listOf("\"o1\"", "750"), listOf(refund["originalTransactionId"].toString(), refund["amount"].toString()))
        assertEquals(setOf("o1"), app.container().cartRepository.getDismissedIds())
    }

    /** From the start: the drawer's POS sales scrolled down, a row's details, Back: the history shows the rows it showed (it is kept, not rebuilt). */
    @Test
    fun backFromTheDetailsShowsTheHistoryAsItWas() {
        backend.server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = backend.container.startSignedIn(backend.server)
        val token = runBlocking { backend.container.securePrefs.currentTokens().idToken!! }
        for (i in 1..12) backend.report(token, """{"transactionId":"s$i","amount":${100 * i}}""")
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        idleMain()
        tap(activity.binding.menuPosSales)
        fun list() = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<RecyclerView>(R.id.transactions_list)!!
        fun rows() = list().let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.transaction_amount)?.text?.toString() } }
        waitFor("the rows") { activity.findViewById<View>(R.id.transaction_view)?.isShown == true }
        list().scrollToPosition(12)
        idleMain()
        val shown = rows()
        tap(list().getChildAt(list().childCount - 1).findViewById(R.id.transaction_view))
        waitFor("the details") { activity.supportFragmentManager.findFragmentById(R.id.container) is TransactionDetailsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        idleMain()
        assertEquals(listOf("Recent transactions", "1.00"), listOf(activity.binding.toolbar.title, shown.last()))
        assertEquals(shown, rows())
    }
}
