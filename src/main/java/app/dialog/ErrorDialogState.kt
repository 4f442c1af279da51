package app.dialog

/** An error dialog a screen's state asks to show, with its [message] (the calculator's refused refund, ActionDispatcher2 kind 12). */
data class ErrorDialogState(val message: String)
