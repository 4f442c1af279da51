package app.calculator

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.addtip.TipFragment
import app.payment.PaymentMode2
import app.payment.Sale
import app.settings.PaymentModeUpdater
import app.settings.userDetailsDataStore
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import kotlinx.coroutines.runBlocking
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import localbackend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import com.pelriren.pelnelin.results.TransactionResult
import tapcard.CardSaleTest
import tapcard.TapCardFragment
import tapcard.TapCardKey
import localbackend.route

/** The Compose nodes of every window shown (the activity's, a sheet's, a menu's); [merged] as a user reads them. */
internal fun shownNodes(merged: Boolean = true): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
    fun find(view: View) {
        if (view is ViewRootForTest) walk(if (merged) view.semanticsOwner.rootSemanticsNode else view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
    }
    WindowManagerGlobal.getInstance().windowViews.forEach(::find)
    return out
}

/** The text shown, read in order (the keypad's amount is one text a character). */
internal fun shownText() = shownNodes(merged = false).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().joinToString("")

/** Taps the node that shows [text] (or the keypad's backspace, the key without text), or long-presses it. */
internal fun tap(text: String?, long: Boolean = false) {
    val node = shownNodes().last { n ->
        val label = n.config.getOrNull(SemanticsProperties.Text)?.joinToString()
        SemanticsActions.OnClick in n.config && (if (text == null) label == null && SemanticsActions.OnLongClick in n.config else label == text)
    }
    node.config[if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick].action!!.invoke()
    idleMain()
}

/** The "Amount too low" dialog's title, closing it. */
internal fun minimumDialogTitle(): String {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    return dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString().also { dialog.dismiss(); idleMain() }
}

/** The amount keypad, the start screen of a signed-in user, driven through its screen as the user taps it. */
class KeypadTest : LocalBackendTest() {
    @After
    fun clearTip() = container.tipManager.setTip(null)

    @Test
    fun aTypedAmountIsChargedByCardAndOneBelowTheMinimumRefused() {
        // The business types amounts from the cents up: 1, 2, 3, 4 is 12.34.
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").decimalFirstAmountEntry = true
        val activity = container.startSignedIn(server)
        assertEquals("calculator_screen", activity.supportFragmentManager.findFragmentById(R.id.container)?.route)
        // The language selector is the drawer's: it does not cover the keypad.
        assertFalse(activity.binding.dialogHost.isShown)
        val stack = container.navigator.activityFlow.value!!.backstack

        listOf("1", "0").forEach { tap(it) }
        tap("Pay")
        assertEquals("Amount too low", minimumDialogTitle())
        assertEquals(listOf(ResultSignal(false)), stack.getStack())

        repeat(2) { tap(null) }
        listOf("1", "2", "3", "4").forEach { tap(it) }
        assertTrue(shownText(), shownText().contains("€12.34"))
        tap(null)
        assertTrue(shownText(), shownText().contains("€1.23"))

        Thread.sleep(1100) // the charge key takes one click a second (ClickEnabler, on the wall clock)
        tap("Pay")
        // The business has tips on: the customer's tip choice comes first, then the card.
        assertEquals("choose_tip", activity.supportFragmentManager.findFragmentById(R.id.container)?.route)
        tap("No, thanks")
        assertTrue(stack.getStack().toString(), stack.getStack().last() is TapCardKey)
    }

    @Test
    fun aLongPressOnZeroSwitchesToANegativeAmountOnlyWhenTheBusinessTakesDeposits() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        tap("5")
        tap("0", long = true)
        // Without deposits the long press leaves the amount positive: no minus sign.
        assertFalse(shownText(), "-" in shownText())

        runBlocking { activity.userDetailsDataStore.updateData { it.toBuilder().setDepositEnabled(true).build() } }
        waitFor("the deposit option") { container.userDetailsStore.getCurrentUserDetails().depositEnabled }
        idleMain()
        tap("0", long = true)
        assertTrue(shownText(), "-" in shownText())
        tap("0", long = true)
        assertFalse(shownText(), "-" in shownText())
    }

    @Test
    fun theDeviceModeLinkOpensThePaymentModeScreenWhichSavesAChange() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        // The till listens for web payments: the charge makes no sale and offers the device mode.
        runBlocking { container.appSettingsStore.dataStore.updateData { PaymentModeUpdater(PaymentMode2.DorvaTia).update(it) } }
        waitFor("the listening mode") { container.appSettingsStore.currentSettings().paymentMode == PaymentMode2.DorvaTia }
        tap("5")
        tap("Pay")
        tap("Device mode")
        assertEquals("payment_mode_screen", activity.supportFragmentManager.findFragmentById(R.id.container)?.route)

        tap("Connected payment terminal")
        tap("Regular")
        tap("Done")
        waitFor("the saved mode") { container.appSettingsStore.currentSettings().paymentMode == PaymentMode2.Regular }
    }

    @Test
    fun theTipLinkOpensTheAddTipScreenForTheAmountAndTheChargeCarriesTheTip() {
        // Tips are optional: the keypad links to the add-tip screen, and the charge goes straight to the card.
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").optionalTipping = true
        val activity = container.startSignedIn(server)
        listOf("1", "2").forEach { tap(it) }
        tap("Add a tip")
        val tip = (activity.supportFragmentManager.findFragmentById(R.id.container) as TipFragment).viewModel
        assertEquals(1200L, tip.currentState().totalAmountCentsBeforeTip)
        tap("Percentage")
        shownNodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("10"))
        idleMain()
        tap("Confirm tip")

        // Back on the keypad, which kept its amount: the percentage is of it.
        assertTrue(shownText(), shownText().contains("€12Tip €1.20"))
        val kernel = CardSaleTest.CardKernel.installIn(container)
        tap("Pay")
        val sale = ((activity.supportFragmentManager.findFragmentById(R.id.container) as TapCardFragment).viewModel.transactionRequest as Sale).saleData
        assertEquals(listOf(120L, 1320L), listOf(sale.tipCents, sale.totalCents))

        // The card is approved; closing its result leaves the keypad at a new amount, not the paid one.
        kernel.callback!!.accept(TransactionResult().apply { isEMVAccepted = true; refusalCode = "00"; maskedPan = "4242" }, null)
        repeat(10) { idleMain() }
        tap("Close")
        assertTrue(shownText(), shownText().contains("€0Tip"))
    }
}
