/*
 * Maps a tapped link in the consent label to a view-model action: kind 0 sends ClickToc and any
 * other kind sends ClickPrivacyPolicy, ignoring the link text passed in.
 */
package app.action

class LinkClickAction(
    private val kind: Int,
    private val fragment: RegistrationEmailFragment,
) : (String) -> Unit {

    override fun invoke(it: String) = when (kind) {
        0 -> fragment.getViewModel().handleAction(EmailAction.ClickToc)
        else -> fragment.getViewModel().handleAction(EmailAction.ClickPrivacyPolicy)
    }
}
