package app.base

/**
 * A one-time signal with no payload, such as a dialog to show once.
 */
class ErrorState : BeepEvent()
