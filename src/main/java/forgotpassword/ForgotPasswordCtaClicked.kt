package forgotpassword

import actions.ActionReceiver

/** The forgot-password screen's send button was tapped. */
object ForgotPasswordCtaClicked : ActionReceiver()
