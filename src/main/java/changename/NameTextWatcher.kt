package changename

import android.text.Editable
import android.text.TextWatcher
import app.profile.FirstNameTextChanged
import app.profile.LastNameTextChanged

/** Sends each edit of a name field to the view model: kind 0 watches the first name, kind 1 the last name. */
internal class NameTextWatcher(private val fragment: ChangeNameFragment, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString().orEmpty()
        val viewModel = fragment.viewModel as ChangeNameViewModel
        viewModel.handleAction(if (kind == 0) FirstNameTextChanged(text) else LastNameTextChanged(text))
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
