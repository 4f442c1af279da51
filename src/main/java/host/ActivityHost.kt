package host

/** The activity that the payment terminal waits on (PosTerminalController.mainActivityRef): the app's MainActivity. */
interface ActivityHost
