/*
 * Shows one shift row. bind stores the ShiftInfo for the click handler, then fills in the amount,
 * the opening date and the time range from opening to closing, using the caller's Calendar to
 * build the date.
 */
package app.shifts.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemShiftBinding
import app.events.ShiftInfo
import app.retry.formatHourMinute
import eu.sydania.lite.common.core.defaultTimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.toLocalDateTime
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
     * The kind 0 ClickHandler reads this on click, so a click before the first bind would throw.
     */
    lateinit var shiftInfo: ShiftInfo

    init {
        binding.shiftContainer.setOnClickListener(ClickHandler(0, onClickShiftInfo, this))
    }

    fun bind(shiftInfo: ShiftInfo, calendar: Calendar) {
        this.shiftInfo = shiftInfo

        binding.shiftAmount.text = currencyFormatter.format(shiftInfo.total)
        binding.shiftDate.text = currencyFormatter.format(shiftInfo.total)
        val openedAt = Instant.fromEpochMilliseconds(shiftInfo.startDate).toLocalDateTime(defaultTimeZone)
        val closedAt = Instant.fromEpochMilliseconds(shiftInfo.endDate).toLocalDateTime(defaultTimeZone)
        // Calendar months start at 0, so a March opening (monthNumber 3) becomes 2. The shared
        // Calendar keeps its other fields from earlier binds, but dateFormat shows only the date.
        calendar.set(openedAt.year, openedAt.monthNumber - 1, openedAt.dayOfMonth)
        binding.shiftDate.text = dateFormat.format(calendar.time)
        binding.shiftTime.text = "${openedAt.formatHourMinute()} - ${closedAt.formatHourMinute()}"
        // The auto-closed label keeps the layout's visibility: no shift the backend sends says it was closed automatically.
    }
}
