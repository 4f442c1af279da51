/*
 * Dispatches clicks by a numeric kind, casting target and holder to match it: kind 0 hands a
 * ShiftViewHolder's bound ShiftInfo to a callback, kind 1 counts taps on MainActivity to detect a
 * double tap, and any other kind hands a TransactionViewHolder's transaction to a callback.
 */
package app.shifts.ui

import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.lifecycleScope
import app.compose.TransactionViewHolder
import app.events.ShiftInfo
import app.main.state.DoubleTap
import eu.sydania.lite.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClickHandler(
    private val kind: Int,
    private val target: Any,
    private val holder: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val info = (holder as ShiftViewHolder).shiftInfo
                (target as (ShiftInfo) -> Unit).invoke(info)
            }
            1 -> {
                val s = target as MainActivity

                s.counter++

                val holder = holder as Ref.ObjectRef<Job?>
                val previous = holder.element
                // Each tap cancels the pending reset, so only the timer started by the latest tap
                // can clear the counter.
                previous?.cancel()

                // Example: a first tap sets the counter to 1 and starts a reset; a second tap
                // within the double-tap timeout reaches 2, fires DoubleTap and sets it back to 0.
                if (s.counter == 2) {
                    s.viewModel.onEvent(DoubleTap)
                    s.counter = 0
                } else {
                    // Resets the tap counter when no second tap follows in time
                    val job = s.lifecycleScope.launch {
                        delay(ViewConfiguration.getDoubleTapTimeout().toLong())
                        s.counter = 0
                    }
                    holder.element = job
                }
            }
            else -> {
                val item = (holder as TransactionViewHolder).transactionItem
                (target as (Any?) -> Unit).invoke(item!!.transaction)
            }
        }
    }
}
