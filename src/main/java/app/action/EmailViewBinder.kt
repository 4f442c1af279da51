/*
 * Builds the registration-email view binding from an inflated root view by looking up four
 * required children in a fixed order: button, e-mail field, consent checkbox and consent label.
 * The lookups are nested, so the first missing view stops the chain, and viewId still holds that
 * view's ID when the exception is built.
 */
package app.action

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import eu.sydania.lite.databinding.FragmentRegistrationEmailBinding

object EmailViewBinder : (View) -> FragmentRegistrationEmailBinding {

    override fun invoke(rootView: View): FragmentRegistrationEmailBinding {
        // viewId is reassigned before each lookup so the message names the view that was not
        // found; if the checkbox is missing, the message uses 2131362310.
        var viewId = 2131362308
        val button = ViewBindings.findChildViewById<MaterialButton>(rootView, viewId)
        if (button != null) {
            viewId = 2131362309
            val editTextEmail = ViewBindings.findChildViewById<TextInputEditText>(rootView, viewId)
            if (editTextEmail != null) {
                viewId = 2131362310
                val checkBoxLegalConsents = ViewBindings.findChildViewById<CheckBox>(rootView, viewId)
                if (checkBoxLegalConsents != null) {
                    viewId = 2131362311
                    val textViewLegalConsents = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                    if (textViewLegalConsents != null) {
                        // The root is cast to LinearLayout, so a root of any other type fails with
                        // ClassCastException rather than the missing-view error.
                        return (FragmentRegistrationEmailBinding(
                            rootView as LinearLayout,
                            button,
                            editTextEmail,
                            checkBoxLegalConsents,
                            textViewLegalConsents
                        ))
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
    }

}
