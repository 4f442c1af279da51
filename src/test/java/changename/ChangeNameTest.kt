package changename

import android.view.View
import android.widget.EditText
import app.calculator.ResultSignal
import eu.sydania.lite.MainActivity
import eu.sydania.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import localbackend.LocalBackendTest
import localbackend.startSignedIn
import localbackend.idleMain
import localbackend.route

/** A signed-in user without a name is asked for one first; the name goes to the server and the keypad follows. */
class ChangeNameTest : LocalBackendTest() {

    @Test
    fun aUserWithoutANameGivesOneAndGoesOnToTheKeypad() {
        val user = server.addUser("ben@bar.example", "secret123")
        val activity = container.startSignedIn(server, "ben@bar.example")
        assertEquals("change_name", activity.supportFragmentManager.findFragmentById(R.id.container)?.route)
        val cta = activity.findViewById<View>(R.id.change_name_cta)
        activity.findViewById<EditText>(R.id.change_name_first_name_et).setText("Ben")
        activity.findViewById<EditText>(R.id.change_name_last_name_et).setText("V")
        idleMain()
        assertFalse(cta.isEnabled) // two letters at least, each
        activity.findViewById<EditText>(R.id.change_name_last_name_et).setText("Visser")
        idleMain()
        cta.performClick()
        repeat(100) { if (activity.supportFragmentManager.findFragmentById(R.id.container)?.route == "change_name") { idleMain(); Thread.sleep(50) } }

        assertEquals("Ben" to "Visser", user.firstName to user.lastName)
        assertEquals(listOf(ResultSignal(false)), container.navigator.activityFlow.value!!.backstack.getStack())
    }
}
