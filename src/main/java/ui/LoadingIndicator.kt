package ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import eu.sydania.lite.R

/** The activity's progress overlay (the view `progress` of the main layout), shown while a payment starts. */
object LoadingIndicator {

    fun setShown(context: Context, shown: Boolean) {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.findViewById<View>(R.id.progress)?.visibility = if (shown) View.VISIBLE else View.GONE
    }
}
