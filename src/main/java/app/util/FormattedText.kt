package app.util

import android.content.Context
import androidx.annotation.StringRes

/** The string [id] with [args] put in its placeholders (app.compose.TransactionListAdapter's day labels). */
fun Context.getFormattedText(@StringRes id: Int, vararg args: Any?): CharSequence = getString(id, *args)
