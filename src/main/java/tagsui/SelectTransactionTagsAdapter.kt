package tagsui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.payment.TransactionTagItemWrapper
import eu.sydania.lite.common.data.domain.SelectionTag

/**
 * The rows of the tag-selection screen (SelectTransactionTagsFragment): per tag its name and its options, the chosen one
 * checked. Picking an option calls [onSelect] with the tag and the option's value.
 */
class SelectTransactionTagsAdapter(private val onSelect: (SelectionTag, String) -> Unit) :
    ListAdapter<Any?, SelectTransactionTagsAdapter.TagHolder>(SameTag) {

    class TagHolder(val row: LinearLayout, val name: TextView, val options: RadioGroup) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context).also { row.addView(it) }
        val options = RadioGroup(context).also { row.addView(it) }
        return TagHolder(row, name, options)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val item = getItem(position) as TransactionTagItemWrapper
        holder.name.text = item.tag.name
        holder.options.setOnCheckedChangeListener(null)
        holder.options.removeAllViews()
        item.tag.optionsList.forEach { option ->
            val button = RadioButton(holder.row.context).apply {
                id = android.view.View.generateViewId()
                text = option.label
                tag = option.value
            }
            holder.options.addView(button)
            if (option.value == item.tagItem.value) holder.options.check(button.id)
        }
        holder.options.setOnCheckedChangeListener { group, checkedId ->
            group.findViewById<RadioButton>(checkedId)?.let { onSelect(item.tag, it.tag as String) }
        }
    }

    private object SameTag : DiffUtil.ItemCallback<Any?>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as TransactionTagItemWrapper).tag.id == (newItem as TransactionTagItemWrapper).tag.id

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
