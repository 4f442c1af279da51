package app.payment

/**
 * What the card terminal is doing now. Open, so that other results (such as an initialization error) are
 * states too. [ordinal] is the step's place as ConfigUpdateManager's abort handling switches on it (0..4);
 * other results have none (-1).
 */
abstract class ActivityState(val ordinal: Int = -1) {
    object Idle : ActivityState(0)
    object Started : ActivityState(1)
    object ReadingCard : ActivityState(2)
    object Authenticating : ActivityState(3)
    object Processing : ActivityState(4)
}

/** The terminal's state, as the container names it. */
typealias TerminalState = ActivityState
