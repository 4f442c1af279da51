package app.calculator

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import kotlinx.parcelize.Parcelize

/**
 * Navigation key of the amount keypad, the start screen of a signed-in user with nothing else pending;
 * [error] tells the keypad that the last result failed.
 */
@Parcelize
data class ResultSignal(val error: Boolean) : FragmentDestination() {

    override fun getRoute(): String = "calculator_screen"

    override fun createFragment(): Fragment = CalculatorFragment()

    override fun createDestinationState(context: Context, deepLink: String?): Pair<String?, String?> = Pair(deepLink, null)
}
