package app.shifts.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShiftBinding
import app.events.ShiftInfo
import app.time.formatHourMinute
import eu.sydania.lite.common.core.CurrencyFormatter
import java.text.DateFormat
import java.util.Calendar

class ShiftViewHolder(
    val binding: ItemShiftBinding,
    private val currencyFormatter: CurrencyFormatter,
    private val dateFormat: DateFormat,
    onClickShiftInfo: (ShiftInfo) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by bind. A click before the first bind would throw.
     */
    lateinit var shiftInfo: ShiftInfo

    init {
        // Created once per holder. The shift comes from shiftInfo at click time, so rebinding
        // needs no new listener.
        binding.shiftContainer.setOnClickListener(ClickHandler(0, onClickShiftInfo, this))
    }

    fun bind(shiftInfo: ShiftInfo, calendar: Calendar) {
        this.shiftInfo = shiftInfo

        binding.shiftAmount.text = currencyFormatter.format(shiftInfo.amount)
        binding.shiftDate.text = currencyFormatter.format(shiftInfo.amount)
        // Calendar months are zero-based while monthNumber runs 1–12. For example, March (3)
        // becomes 2. Time-of-day fields keep the shared calendar's previous values.
        calendar.set(shiftInfo.openedAt.year, shiftInfo.openedAt.monthNumber - 1, shiftInfo.openedAt.dayOfMonth)
        binding.shiftDate.text = dateFormat.format(calendar.time)
        binding.shiftTime.text = "${formatHourMinute(shiftInfo.openedAt)} - ${formatHourMinute(shiftInfo.closedAt)}"
        binding.shiftAutoClosedLabel.isVisible = shiftInfo.autoClosed
    }
}
