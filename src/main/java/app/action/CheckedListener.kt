package app.action

import android.widget.CompoundButton

/** The registration-email screen's consent box (kind 1): each change goes to the view model. */
class CheckedListener(private val fragment: RegistrationEmailFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.getViewModel().handleAction(EmailAction.ToggleToc(isChecked))
    }
}
