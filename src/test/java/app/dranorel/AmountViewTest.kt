package app.dranorel

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home amount: padded to two decimals, localised separators, one grouping mark for 4-6 integer digits. */
@RunWith(RobolectricTestRunner::class)
class AmountViewTest {
    private fun shown(amount: String): String {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AmountView(amount, currencySymbol = "€", decimalSeparator = ",", groupingSeparator = ".", with2digits = true)
        }
        shadowOf(activity.mainLooper).idle()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        fun find(view: View) {
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        return texts.joinToString("")
    }

    @Test
    fun groupsAndPadsTheAmount() {
        assertEquals("€12.345,50", shown("12345.5"))
        assertEquals("€5,00", shown("5"))
        assertEquals("€1234567,00", shown("1234567"))
    }
}
