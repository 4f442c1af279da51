package selecttags

import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.calculator.CalculatorViewModel
import app.norvanix.NorvaNixKey
import app.realtime.ModuleInitializers
import calculator.ui.CalculatorAction
import calculator.ui.CalculatorButton
import eu.sydania.lite.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import localbackend.freshInstall
import localbackend.idleMain
import localbackend.localBackend
import localbackend.signIn
import localbackend.startMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Transaction tags: a business with tags has each sale from the keypad tagged on the tag screen before the tip choice. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TransactionTagsTest {
    private val container = freshInstall()
    private val server = localBackend()

    @After
    fun stop() {
        server.stop()
        freshInstall()
    }

    @Test
    fun theTagPickedOnTheTagScreenGoesWithTheSale() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg").transactionTags = Json.parseToJsonElement(
            """[{"id":"t1","shortId":"T1","name":"Area","options":[{"id":"o1","shortId":"A","label":"Bar","value":"bar"},
               {"id":"o2","shortId":"B","label":"Terrace","value":"terrace"}]}]""") as JsonArray
        container.signIn(server, "anna@cafe.example", "secret123")
        idleMain()
        val activity = startMainActivity()
        idleMain()
        val keypad = ViewModelProvider(activity, ModuleInitializers(4)() as ViewModelProvider.Factory)[CalculatorViewModel::class.java]
        listOf(CalculatorAction.ButtonClicked(CalculatorButton.One), CalculatorAction.ButtonClicked(CalculatorButton.Two),
            CalculatorAction.ChargeClicked).forEach { keypad.handleAction(it); idleMain() }
        val stack = container.sessionStateHolder.activityFlow.value!!.backstack
        assertEquals(SelectTransactionTagsKey::class, stack.getStack().last()::class)

        val rows = activity.findViewById<RecyclerView>(R.id.tags_recycler)!!
        rows.measure(0, 0); rows.layout(0, 0, 480, 800)
        val terrace = (0 until rows.childCount).flatMap { row -> (rows.getChildAt(row) as android.view.ViewGroup).let { r ->
            (r.getChildAt(1) as android.view.ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) as RadioButton } } } }
            .single { it.text == "Terrace" }
        terrace.performClick()
        idleMain()
        activity.findViewById<android.view.View>(R.id.cta_button)!!.performClick()
        idleMain()

        val sale = (stack.getStack().last() as NorvaNixKey).saleData
        assertEquals(listOf("t1" to "terrace"), sale.selectedTags.map { it.tagId to it.value })
    }
}
