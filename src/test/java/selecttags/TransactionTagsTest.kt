package selecttags

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.calculator.CalculatorViewModel
import app.norvanix.NorvaNixKey
import app.realtime.ModuleInitializers
import calculator.ui.CalculatorAction
import calculator.ui.CalculatorButton
import eu.sydania.lite.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import localbackend.LocalBackendTest
import localbackend.idleMain
import localbackend.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Test

/** Transaction tags: a business with tags has each sale from the keypad tagged on the tag screen before the tip choice. */
class TransactionTagsTest : LocalBackendTest() {
    @Test
    fun theTagPickedOnTheTagScreenGoesWithTheSale() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").transactionTags = Json.parseToJsonElement(
            """[{"id":"t1","shortId":"T1","name":"Area","options":[{"id":"o1","shortId":"A","label":"Bar","value":"bar"},
               {"id":"o2","shortId":"B","label":"Terrace","value":"terrace"}]}]""") as JsonArray
        val activity = container.startSignedIn(server)
        val keypad = ViewModelProvider(activity, ModuleInitializers(4)() as ViewModelProvider.Factory)[CalculatorViewModel::class.java]
        listOf(CalculatorAction.ButtonClicked(CalculatorButton.One), CalculatorAction.ButtonClicked(CalculatorButton.Two),
            CalculatorAction.ChargeClicked).forEach { keypad.handleAction(it); idleMain() }
        val stack = container.navigator.activityFlow.value!!.backstack
        assertEquals(SelectTransactionTagsKey::class, stack.getStack().last()::class)

        // The tags reach the screen from the user-details store off the main thread: wait (at most about 10 s) for the row.
        val found = ArrayList<View>()
        repeat(100) {
            if (found.isEmpty()) { Thread.sleep(50); idleMain(); activity.window.decorView.findViewsWithText(found, "Terrace", View.FIND_VIEWS_WITH_TEXT) }
        }
        val terrace = found.single()
        terrace.performClick()
        idleMain()
        activity.findViewById<View>(R.id.cta_button)!!.performClick()
        idleMain()

        val sale = (stack.getStack().last() as NorvaNixKey).saleData
        assertEquals(listOf("t1" to "terrace"), sale.selectedTags.map { it.tagId to it.value })
    }
}
