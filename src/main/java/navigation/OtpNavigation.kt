package navigation

import app.action.RegistrationEmailScreen
import app.forgotpassword.ForgotPasswordKey
import app.otp.OtpKey
import app.password.OtpFlowType
import app.payment.AuthType
import app.registration.SetPasswordKey
import navigator.AppNavigator

/** Where an accepted one-time code leads: the set-password screen, for [flow], with the [token] the code gave. */
fun navigateToFlow(sydaniaNavigator: AppNavigator, flow: OtpFlowType, token: String?) {
    sydaniaNavigator.navigate(SetPasswordKey(flow, token))
}

/** A signed-in user without a device (business) yet starts the registration. */
fun openOnboarding(sydaniaNavigator: AppNavigator) {
    sydaniaNavigator.navigate(RegistrationEmailScreen)
}

/** An account that must set a new password goes through the forgotten-password screen. */
fun openPasswordChange(sydaniaNavigator: AppNavigator) {
    sydaniaNavigator.navigate(ForgotPasswordKey)
}

/** A registration whose invitation is pending: the server has mailed a code to [email]; its screen takes it. */
fun AppNavigator.navigateToEmailSubmitted(email: String) {
    navigate(OtpKey(AuthType.REGISTRATION, email, null))
}
