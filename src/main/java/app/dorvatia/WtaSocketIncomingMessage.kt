package app.dorvatia

/** What the web-to-app socket tells the till about the payment it serves (DorvaTiaManager.handleIncoming). */
sealed class WtaSocketIncomingMessage {
    data object PaymentWidgetUpdate : WtaSocketIncomingMessage()
    data object Offline : WtaSocketIncomingMessage()
    data object Success : WtaSocketIncomingMessage()
    data object Failure : WtaSocketIncomingMessage()
}
