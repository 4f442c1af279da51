/*
 * Shows ShiftInfo rows in a RecyclerView. Every ShiftViewHolder it creates shares one date format,
 * one Calendar and the shift click callback. Binding a row near the end of the list asks for more
 * data.
 */
package app.shifts.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ItemShiftBinding
import app.events.ShiftInfo
import eu.sydania.lite.common.core.CurrencyFormatter
import java.util.Calendar

class ShiftAdapter(
    context: Context,
    private val currencyFormatter: CurrencyFormatter,
    private val onLoadMore: () -> Unit,
    private val onShiftClick: (ShiftInfo) -> Unit
) : ListAdapter<ShiftInfo, ShiftViewHolder>(
    ShiftDiffCallback()
) {

    private val dateFormat = android.text.format.DateFormat.getDateFormat(context)
    private val calendar = Calendar.getInstance()

    init {
        // Stable ids come from getItemId, which hashes the shift's uuid, the same key
        // ShiftDiffCallback uses to match items.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val shiftInfo = getItem(position)
        return shiftInfo.uuid.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftViewHolder {
        val binding = ItemShiftBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ShiftViewHolder(
            binding = binding,
            currencyFormatter = currencyFormatter,
            dateFormat = dateFormat,
            onClickShiftInfo = onShiftClick
        )
    }

    override fun onBindViewHolder(holder: ShiftViewHolder, position: Int) {
        // This fires only when exactly this row is bound: with 20 items, binding position 12 calls
        // onLoadMore, and with fewer than 8 items the target is negative, so it never fires.
        if (position == itemCount - 8) {
            onLoadMore.invoke()
        }
        val shiftInfo = getItem(position)

        holder.bind(shiftInfo, calendar)
    }
}
