/*
 * Builds the change-name screen's view binding from its inflated root view. It looks up seven
 * child views by resource id in a fixed order and stops at the first one that is absent. Only the
 * button, the two text input fields and the root, cast to LinearLayout, are passed into the
 * binding. The text input layout, the inner LinearLayout and the two text views are only checked
 * for presence. A shared instance in the companion object is what the fragment hands to its
 * binding delegate.
 */
package changename

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.FragmentChangeNameBinding

/**
 * Implementing the function type lets an instance be passed wherever a (View) ->
 * FragmentChangeNameBinding lambda is expected.
 */
class ChangeNameBindingFactory : (View) -> FragmentChangeNameBinding {
    override fun invoke(view: View): FragmentChangeNameBinding {
        // Id of the view being looked up; reported when that view is missing.
        var id = 2131361931;
        // Each lookup runs only if the previous one succeeded, so id always holds the first id
        // that was not found.
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id);
        if (button != null) {
            id = 2131361932;
            val textInputLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id);
            if (textInputLayout != null) {
                id = 2131361933;
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, id);
                if (linearLayout != null) {
                    id = 2131361934;
                    val textInputEditText = ViewBindings.findChildViewById<TextInputEditText>(view, id);
                    if (textInputEditText != null) {
                        id = 2131361935;
                        val textInputEditText2 = ViewBindings.findChildViewById<TextInputEditText>(view, id);
                        if (textInputEditText2 != null) {
                            id = 2131361936;
                            val textView = ViewBindings.findChildViewById<TextView>(view, id);
                            if (textView != null) {
                                id = 2131361937;
                                val textView2 = ViewBindings.findChildViewById<TextView>(view, id);
                                if (textView2 != null) {
                                    // The root view must itself be a LinearLayout, otherwise the
                                    // cast throws ClassCastException.
                                    return FragmentChangeNameBinding(view as LinearLayout, button, textInputEditText, textInputEditText2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if the button exists but the
        // text input layout does not, id still holds the second value and its resource name
        // appears in the message.
        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    companion object {
        @JvmField
        public val bindingFactory: ChangeNameBindingFactory = ChangeNameBindingFactory()
    }
}
