/*
 * Adapts one callback to nine argument shapes, picked by a branch number fixed at construction.
 * Each call casts the incoming value, wraps it in an event or pulls out one field, and then hands
 * the result to the delegate.
 */
package app.calendar.month

import N2.b_2
import N6.e_2
import androidx.compose.ui.focus.FocusState
import bank.BankItem
import bank.BankSelected
import app.model.CatalogSubMenu
import input.TextChanged
import app.ui.compose.LanguageWrapper
import app.ui.compose.TextProvider
import app.catalog.SubMenuClicked
import payment.PaymentItem
import payment.PaymentSelected
import payment.PaymentToggled

/**
 * Turns the incoming argument into the value expected by [delegate], as selected
 * by [branch], and forwards it.
 */
class CallbackAdapter(val delegate: e_2, val branch: Int) : e_2 {
    /**
     * A null or wrongly typed argument for the chosen branch makes its cast throw. Any branch
     * number outside 0 to 8 falls through to the submenu case.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        // Only this branch returns something other than Unit: a field read from the delegate's own
        // result.
        0 -> (delegate.invoke(p1 as Int) as b_2).a
        1 -> {
            val item = p1 as LanguageWrapper
            // The wrapper must really be a PaymentItem, or this second cast throws.
            delegate.invoke(PaymentSelected((item as PaymentItem).id))
            Unit
        }
        2 -> {
            delegate.invoke(PaymentToggled(p1 as Boolean))
            Unit
        }
        3 -> {
            val item = p1 as LanguageWrapper
            delegate.invoke((item as TextProvider).content)
            Unit
        }
        4 -> {
            val item = p1 as LanguageWrapper
            delegate.invoke(BankSelected((item as BankItem).id))
            Unit
        }
        5 -> {
            // Only the focus flag is forwarded, not the whole FocusState.
            delegate.invoke((p1 as FocusState).isFocused)
            Unit
        }
        6 -> {
            delegate.invoke(TextChanged(p1 as String))
            Unit
        }
        7 -> {
            delegate.invoke((p1 as FocusState).isFocused)
            Unit
        }
        8 -> {
            delegate.invoke(TextChanged(p1 as String))
            Unit
        }
        else -> {
            delegate.invoke(SubMenuClicked(p1 as CatalogSubMenu))
            Unit
        }
    }
}
