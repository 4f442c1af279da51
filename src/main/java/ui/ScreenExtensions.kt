package ui

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import eu.sydania.lite.R

/** Shows or hides the activity's progress overlay (the view `progress` of the main layout). */
fun Fragment.showLoading(show: Boolean) {
    activity?.findViewById<View>(R.id.progress)?.visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Puts [text] in the field without telling [watcher], so a state rendered back into its own field
 * is not sent on as an edit. The cursor goes to the end; equal text is left alone.
 */
fun EditText.setTextSilently(text: String, watcher: TextWatcher) {
    if (this.text?.toString() == text) return
    removeTextChangedListener(watcher)
    setText(text)
    setSelection(text.length)
    addTextChangedListener(watcher)
}
