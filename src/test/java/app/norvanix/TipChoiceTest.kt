package app.norvanix

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.payment.CalculatorTransaction
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import app.payment.ActivityState
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertTrue
import org.junit.Test
import localbackend.LocalBackendTest
import localbackend.startSignedIn
import localbackend.idleMain
import localbackend.semanticsNodes

/** The customer's tip choice, as the keypad opens it for a sale (openTipScreen): a tapped percentage starts the card sale. */
class TipChoiceTest : LocalBackendTest() {

    @Test
    fun theCustomersTipChoiceStartsTheCardSale() {
        server.addUser("anna@cafe.example", "secret123", "Anna", "Berg")
        val activity = container.startSignedIn(server)
        container.navigator.navigate(NorvaNixKey(CalculatorTransaction(amountCents = 1200, tipCents = 0), true))
        idleMain()
        val texts = semanticsNodes(activity.window.decorView).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.let { it to n } }.toMap()
        // The business's presets (5, 10, 15 %) of the 12.00 sale, with custom tip and no tip.
        assertTrue(texts.keys.containsAll(listOf("€12.00", "5%", "10%", "15%", "Custom tip", "No, thanks")))
        texts.getValue("10%").config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        // The card sale has started: the terminal waits for a card.
        assertTrue((container.eventBusState.stateSource as StateFlow<*>).value is ActivityState.ReadingCard)
    }
}
