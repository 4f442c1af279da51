package app.action

import android.view.View

/** The registration-email screen's button (kind 10): sends the address on. */
class ClickListener(private val fragment: RegistrationEmailFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.getViewModel().handleAction(EmailAction.ClickCta)
    }
}
