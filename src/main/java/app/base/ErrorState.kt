package app.base

/**
 * A one-time signal, such as a dialog to show once, with an optional payload (the logout confirmation's title flag).
 */
class ErrorState(reason: Any? = null) : BeepEvent(reason)
