package app.realtime

/** The web-to-app socket's connection as the waiting screen and the home banner show it. */
sealed interface WtaConnectionState

data object WtaConnectionStateConnected : WtaConnectionState

data object WtaConnectionStateDisconnected : WtaConnectionState

/** The socket dropped and is being opened again. */
data object ReconnectingState : WtaConnectionState
