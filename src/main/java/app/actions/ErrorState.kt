package app.actions

import android.os.Parcelable
import errorhandling.ErrorDetails
import errorhandling.SydaniaErrorCode
import kotlinx.parcelize.Parcelize

/** Navigation key of the error screen: what went wrong and, when known, which operation failed. */
@Parcelize
data class ErrorState(val details: ErrorDetails, val code: SydaniaErrorCode?) : Parcelable
