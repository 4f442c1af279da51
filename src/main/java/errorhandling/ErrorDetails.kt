package errorhandling

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The kind of an error that the app shows: what its error screen and dialogs say. */
@Parcelize
enum class ErrorDetails : Parcelable {
    General,
    Network,
    BlockedUserRole,
    NotFinishBusinessRegistration,
    DuplicatePaymentRefundError,
}
