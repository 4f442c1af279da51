/*
 * Holds a date header row's binding together with the date format and currency formatter the
 * adapter passes in when creating it.
 */
package app.compose

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ShiftInfoKeyValueViewBinding
import eu.sydania.lite.common.core.CurrencyFormatter
import java.text.DateFormat

internal class DateHeaderViewHolder(
    val binding: ShiftInfoKeyValueViewBinding,
    val dateFormat: DateFormat,
    val currencyFormatter: CurrencyFormatter,
) : RecyclerView.ViewHolder(binding.root)
