package app.addtip

import android.database.DataSetObservable
import app.model.Discount
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The tip chosen for the current sale, shared by the keypad, the tip screens and the cart: null while none is
 * chosen, else a fixed amount (app.model.Amount, in cents) or a percentage (app.model.Percent).
 */
class TipManager {

    val state = MutableStateFlow<Any?>(null)

    /** The keypad's name for [state]. */
    val tipMode: MutableStateFlow<Any?> get() = state

    /** The checkout's names for [state] and [updateStateValue]. */
    @Suppress("UNCHECKED_CAST")
    val selectedTipFlow: MutableStateFlow<Discount?> get() = state as MutableStateFlow<Discount?>

    fun setTip(tip: Discount?) = updateStateValue(tip)

    /** The tip screens set the tip the customer chose. */
    fun updateStateValue(tip: Any?) {
        state.value = tip
    }

    /** Told when StateBuilder drops the tip of a cart whose total went below zero (the cart warning's notifier). */
    val notifier = DataSetObservable()
}
