package app.main.state

/** Whether this device may take payments (MainViewState.authorized, shown by the home banner). */
sealed class AuthorizationState

data object Authorized : AuthorizationState()

/** The activation key was refused, with the reason's [name] and [code]. */
data class Unauthorized(val name: String, val code: Int) : AuthorizationState()

/** No activation key is known yet. */
data object Unknown : AuthorizationState()

/** The acquirer refused the business (StateBuilder). */
data object RestrictedBusinessState : AuthorizationState()

/** The business waits for the acquirer's verification, which takes [mergeEndedFlow] to [renewalAttempts] days (StateBuilder). */
data class PendingBusinessState(val mergeEndedFlow: Long, val renewalAttempts: Long) : AuthorizationState()
