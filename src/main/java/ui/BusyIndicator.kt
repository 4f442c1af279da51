package ui

/** Shows or hides the app's busy (progress) indicator; [onDismissCallback] tells whether the user may cancel it. */
interface BusyIndicator {
    fun setBusy(active: Boolean, onDismissCallback: Boolean)
}
