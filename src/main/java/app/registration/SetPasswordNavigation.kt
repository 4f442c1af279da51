package app.registration

import app.actions.ErrorState
import errorhandling.ErrorDetails
import errorhandling.SydaniaErrorCode
import navigation.openOnboarding
import navigation.openPasswordChange
import navigator.AppNavigator

// Where the set-password screen's login outcomes lead (the same outcomes route the OTP screen the same way).

/** The invitation's user could not be fetched after the password was set: the error screen. */
fun AppNavigator.showInvitedUserNotFound() = navigate(ErrorState(ErrorDetails.General, SydaniaErrorCode.LoginProcessError))

/** The invited user's first login gave no outcome: the error screen. */
fun AppNavigator.showLoginSetupFailed() = navigate(ErrorState(ErrorDetails.General, SydaniaErrorCode.LoginProcessError))

/** The account must still be verified: through the forgotten-password screen, as the OTP screen does. */
fun AppNavigator.showAccountNotVerified() = openPasswordChange(this)

/** The user has no business yet: the registration starts. */
fun AppNavigator.showRegistrationRequired() = openOnboarding(this)
