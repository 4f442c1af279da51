package app.payment

import errorhandling.ErrorDetails
import errorhandling.SydaniaErrorCode

/** What the main screen shows over the payment screens: nothing, an APK download, or an error. */
sealed class PaymentState {
    object Idle : PaymentState()
    object IdleDownloading : PaymentState()
    data class DownloadingApk(val progress: Int) : PaymentState()
    object ApkDownloadCompleted : PaymentState()
    object GenericError : PaymentState()

    /** An error that ErrorPresenter.showError presents. */
    data class Error(val errorType: ErrorDetails, val code: SydaniaErrorCode?, val message: String?) : PaymentState()
}
