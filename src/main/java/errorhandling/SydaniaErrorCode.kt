package errorhandling

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Which of the app's operations failed, as errors are reported and shown. */
@Parcelize
enum class SydaniaErrorCode : Parcelable {
    LoginProcessError,
    PosTransactionInitFailed,
    OnlineRefundFailed,
    DuplicatePaymentRefundError,
    CreateReportFailed,
    ChangeNameError,
    RegistrationEmailError,
    PdfLoadFailed,
    ShiftInfoSendEmailFailed,
}
