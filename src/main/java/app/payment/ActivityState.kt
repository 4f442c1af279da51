package app.payment

/**
 * What the card terminal is doing now. Open, so that other results (such as an initialization error) are
 * states too.
 */
abstract class ActivityState {
    object Idle : ActivityState()
    object Started : ActivityState()
    object ReadingCard : ActivityState()
    object Authenticating : ActivityState()
    object Processing : ActivityState()
}

/** The terminal's state, as the container names it. */
typealias TerminalState = ActivityState
