package app.action

import errorhandling.SydaniaErrorCode as ErrorCode

/**
 * Failures in the check go to ActionRunnable2 kind 0, which logs the error and clears loading.
 */
suspend fun submitEmailCoroutine(param: RegistrationEmailViewModel) {
    param.errorHandler
        .handle(ErrorCode.RegistrationEmailError) {
            checkEmailCoroutine(param)
        }
        .withOnError(ActionRunnable2(0, param))
        .handle()
}
