package app.actions

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.calculator.ResultSignal
import app.signal.DefaultSignal
import clearstack.ClearStackKey
import eu.sydania.lite.R
import home.HomeRoute
import kotlinx.coroutines.runBlocking
import navigator.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The navigation commands change the back stack of the activity that the navigator shows. */
@RunWith(RobolectricTestRunner::class)
class NavigationCommandsTest {

    @Test
    fun commandsPushGoBackToAndResetTheStackAndTheErrorCommandShowsItsDialog() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.Theme_Sydania)
        activity.setContentView(FrameLayout(activity).apply { id = R.id.container })
        val navigator = AppNavigator()
        val stack = navigator.attach(activity, ResultSignal(false)).backstack

        ClearStackAction(navigator).execute()
        ClearAllAction(navigator).execute()
        assertEquals(listOf(ResultSignal(false), ClearStackKey, HomeRoute), stack.getStack())
        // Going to a key already in the stack drops the keys above it.
        ClearStackAction(navigator).execute()
        assertEquals(listOf(ResultSignal(false), ClearStackKey), stack.getStack())

        ShowDialogAction(navigator)()
        assertEquals(listOf(DefaultSignal), stack.getStack())
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Something went wrong", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }
}
