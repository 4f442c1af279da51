package navigator

import android.content.Context
import android.os.Parcel
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.actions.FragmentDestination
import app.deeplink.DeeplinkUriFactory
import eu.sydania.lite.R
import navigation.FragmentNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ui.lambdas.DeeplinkRoute
import localbackend.route

/** The navigator's back stack rule, the top key's screen in the activity's container, and the keys' services. */
@RunWith(RobolectricTestRunner::class)
class AppNavigatorTest {
    private class Screen(private val name: String) : FragmentDestination() {
        override fun getRoute() = name
        override fun createFragment() = Fragment()
        override fun createDestinationState(context: Context, str: String?) = Pair<String, String>(name, "")
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun configure(factory: DeeplinkUriFactory) = factory.add(name, "screen")
    }

    @Test
    fun navigateGoesBackToAKeyInTheStackBackKeepsTheRootAndReplaceRootDropsTheHistory() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.container })
        val navigator = AppNavigator()
        val stack = navigator.attach(activity, DeeplinkRoute).backstack
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container)?.route
        fun screens() = FragmentNavigation.getBackstack(activity.supportFragmentManager.findFragmentById(R.id.container)!!)
        val a = Screen("a"); val b = Screen("b")
        assertEquals("deeplink_screen", shown())

        navigator.navigate(a); navigator.navigate(b)
        assertEquals(listOf(DeeplinkRoute, a, b), stack.getStack())
        assertEquals("b", shown())
        assertEquals("b", screens().lookupService<String>("screen"))
        navigator.navigate(a)
        assertEquals(listOf(DeeplinkRoute, a), stack.getStack())

        navigator.navigateBack(); navigator.navigateBack()
        assertEquals(listOf(DeeplinkRoute), stack.getStack())
        assertEquals("deeplink_screen", shown())
        assertFalse(screens().canFindService("screen"))

        navigator.navigate(a); navigator.replaceRoot(b)
        assertEquals(listOf(b), stack.getStack())
        assertEquals("b", shown())
        // The screens of the keys that left the history go, the one detached below the top too.
        assertEquals(listOf(null, null), listOf(DeeplinkRoute, a).map { activity.supportFragmentManager.findFragmentByTag(FragmentNavigator.tagOf(it)) })
    }
}
