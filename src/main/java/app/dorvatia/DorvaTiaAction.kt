package app.dorvatia

/** What the pending-payment screen's user can do: retry the lost connection, or cancel. */
sealed interface DorvaTiaAction {
    data object Retry : DorvaTiaAction

    data object Cancel : DorvaTiaAction
}
