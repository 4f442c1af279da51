/*
 * Runs the e-mail check under the error handler with the registration-email error code,
 * registering ActionRunnable2 kind 0 as the onError callback.
 */
package app.action

import errorhandling.SydaniaErrorCode

suspend fun submitEmailCoroutine(param: RegistrationEmailViewModel) {
    param.errorHandler
        .handle(SydaniaErrorCode.RegistrationEmailError) {
            checkEmailCoroutine(param)
        }
        .withOnError(ActionRunnable2(0, param))
        .handle()
}
