package tapcard

import androidx.lifecycle.ViewModelProvider
import app.calculator.CalculatorViewModel
import app.norvanix.NoTipAction
import app.norvanix.NorvaNixFragment
import app.payment.ActivityState
import app.payment.ProgressStep
import app.payment.ReaderEvent
import app.payment.Reading
import app.payment.Sale
import app.main.AppContainer
import app.realtime.ModuleInitializers
import app.transactionresult.TransactionResultAction
import app.transactionresult.TransactionResultFragment
import calculator.ui.CalculatorAction
import calculator.ui.CalculatorButton
import com.pelriren.pelnelin.PelneLinService
import com.pelriren.pelnelin.constants.CurrencyCode
import com.pelriren.pelnelin.constants.TransactionType
import com.pelriren.pelnelin.results.PelneLinError
import com.pelriren.pelnelin.results.TransactionResult
import com.pelriren.pelnelin.utils.InternalErrorCodes
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import java.util.function.BiConsumer
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.semanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import localbackend.startSignedIn
import localbackend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import woyou.aidlservice.jiuiv5.WoyouPrinterService
import localbackend.route

/**
 * A card sale from the amount keypad (driven through its view model, as KeypadTest does: the keypad's screen is empty):
 * the customer's tip choice starts the sale, which marks the terminal and opens the tap-card screen, whose view model
 * starts the card on the terminal (PosTerminalController.startTransactionFlow); the kernel's answer opens the result screen.
 */
class CardSaleTest : LocalBackendTest() {
    /** Keys in 42 and charges it with no tip; returns the activity with the tap-card screen in front. */
    private fun keyedInSale(): MainActivity {
        server.addUser("ben@cafe.example", "secret123", "Ben", "Holm")
        val activity = container.startSignedIn(server, "ben@cafe.example")
        val keypad = ViewModelProvider(activity, ModuleInitializers(4)() as ViewModelProvider.Factory)[CalculatorViewModel::class.java]
        listOf(CalculatorButton.Four, CalculatorButton.Two).forEach { keypad.handleAction(CalculatorAction.ButtonClicked(it)); idleMain() }
        keypad.handleAction(CalculatorAction.ChargeClicked)
        idleMain()
        (activity.supportFragmentManager.findFragmentById(R.id.container) as NorvaNixFragment).viewModel.onAction(NoTipAction)
        idleMain()
        return activity
    }

    @Test
    fun aKeyedInSaleOpensTheTapCardScreen() {
        val activity = keyedInSale()
        val tapCard = activity.supportFragmentManager.findFragmentById(R.id.container) as TapCardFragment
        assertEquals("tap_card", tapCard.route)
        assertEquals(42_00L, (tapCard.viewModel.transactionRequest as Sale).saleData.totalCents)
        assertEquals(ActivityState.ReadingCard, container.paymentManager.status())
        // The card never starts: the terminal's PelneLinService was never made (its TaskOwner stops on a hidden class
        // name while the Application starts), so the screen keeps its first status.
        idleMain()
        assertEquals(Reading(1.0f, ProgressStep.Zero, ReaderEvent.TapCard, null), tapCard.viewModel.state.value.status)
    }

    /**
     * The kernel's service as the terminal holds it, allocated without its constructor (which stops on a hidden class
     * name): it keeps the result callback that the terminal hands it with each card transaction.
     */
    class CardKernel : PelneLinService(null) {
        var callback: BiConsumer<TransactionResult?, PelneLinError?>? = null

        override fun startTransaction(
            amount: String?, currency: CurrencyCode?, type: TransactionType?, metadata: MutableMap<String, String>?,
            skipReceipt: Boolean?, forceManualEntry: Boolean, callback: BiConsumer<TransactionResult?, PelneLinError?>,
        ) {
            this.callback = callback
        }

        companion object {
            /** One, allocated without its constructor, as the container's terminal holds it. */
            fun installIn(container: AppContainer): CardKernel {
                val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
                val kernel = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, CardKernel::class.java) as CardKernel
                return kernel.also { container.appServices.terminalController.pelnelinService = it }
            }
        }
    }

    /** Runs a keyed-in sale of 42 on [kernel], answers it with [answer] and returns the result screen. */
    private fun cardAnswer(answer: (BiConsumer<TransactionResult?, PelneLinError?>) -> Unit): TransactionResultFragment {
        val kernel = CardKernel.installIn(container)
        val activity = keyedInSale()
        answer(kernel.callback!!)
        repeat(10) { idleMain() }
        return activity.supportFragmentManager.fragments.filterIsInstance<TransactionResultFragment>().single()
    }

    /** The result screen's texts, top to bottom. */
    private fun shown(screen: TransactionResultFragment): List<String> =
        semanticsNodes(screen.requireView()).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    @Test
    fun anApprovedCardShowsItsResultAndPrintsTheReceipt() {
        val screen = cardAnswer {
            it.accept(TransactionResult().apply { isEMVAccepted = true; refusalCode = "00"; maskedPan = "4242"; customMessage = mapOf("authCode" to "123456") }, null)
        }
        assertEquals(listOf("Payment approved", "€42.00"), shown(screen).take(2))
        val before = WoyouPrinterService.printed.size
        screen.viewModel.onAction(TransactionResultAction.Print)
        waitFor("the receipt") { WoyouPrinterService.printed.drop(before).any { it.endsWith("APPROVED") } }
        assertEquals(true, "Amount €42.00" in WoyouPrinterService.printed.drop(before))
    }

    /** PelneLinService hands a completed result that carries an error on as that error alone: the sale is declined. */
    @Test
    fun aKernelErrorShowsTheDeclinedResult() {
        assertEquals(listOf("Payment not completed", "€42.00"), shown(cardAnswer { it.accept(null, PelneLinError(InternalErrorCodes.E104)) }).take(2))
    }
}
