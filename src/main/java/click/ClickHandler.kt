package click

import android.view.View
import changename.ChangeNameFragment
import changename.ChangeNameViewModel
import nameform.ChangeNameCtaClicked

/** A screen's button tap; kind 9 is the change-name screen's confirm button. */
internal class ClickHandler(private val fragment: ChangeNameFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        (fragment.viewModel as ChangeNameViewModel).handleAction(ChangeNameCtaClicked)
    }
}
