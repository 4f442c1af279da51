/*
 * Inflates a layout holding two text views into this LinearLayout and binds both during
 * construction, so a missing child view makes construction throw. After that, setKeyAndValue fills
 * both views.
 */
package eu.sydania.lite.home.screens.endofshift.main.ui

import databinding.ShiftInfoKeyValueViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings

class ShiftInfoKeyValueView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val binding: ShiftInfoKeyValueViewBinding

    init {
        // attachToRoot is false, so the call returns the inflated root instead of this view, and
        // the next line adds that root as a child.
        val root = LayoutInflater.from(context).inflate(2131558560, this, false)
        addView(root)
        // Tracks the id being looked up so a missing view can be reported.
        var missingId = 2131362383
        val result = run bind@{
            val keyText = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind null
            missingId = 2131362384
            val valueText = ViewBindings.findChildViewById<TextView>(root, missingId) ?: return@bind null
            // The cast requires the layout's top element to be a LinearLayout; any other type
            // throws ClassCastException here.
            ShiftInfoKeyValueViewBinding(root as LinearLayout, keyText, valueText, 1)
        }
        // A null result means one lookup failed, and missingId then still holds that id, so the
        // message names the absent view.
        binding = result
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(missingId)}")
    }

    /**
     * A null key sets the key text to empty, and the value keeps any spans of the CharSequence
     * passed in.
     */
    fun setKeyAndValue(key: String?, value: CharSequence) {
        with(binding) {
            keyText.text = key
            valueText.text = value
        }
    }
}
