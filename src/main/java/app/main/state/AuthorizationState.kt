package app.main.state

/** Whether this device may take payments (MainViewState.authorized, shown by the home banner). */
sealed class AuthorizationState

data object Authorized : AuthorizationState()

/** The activation key was refused, with the reason's [name] and [code]. */
data class Unauthorized(val name: String, val code: Int) : AuthorizationState()

/** No activation key is known yet. */
data object Unknown : AuthorizationState()
