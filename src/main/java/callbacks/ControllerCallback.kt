package callbacks

import eu.sydania.lite.common.core.AlertController

/**
 * Replays the alert that [controller] held back while the activity's state was saved (a dialog can't be
 * shown then): the activity calls it once its fragments have resumed. Kind 1 is the alert controller's.
 */
class ControllerCallback(private val controller: AlertController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val action = controller.pendingAction ?: return
        controller.pendingAction = null
        action()
    }
}
