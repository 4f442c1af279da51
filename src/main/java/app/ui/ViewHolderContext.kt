package app.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/** The context of the row this holder shows (app.compose.TransactionListAdapter). */
val RecyclerView.ViewHolder.context: Context get() = itemView.context
