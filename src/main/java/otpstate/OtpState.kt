package otpstate

import app.base.BeepEvent
import app.base.ErrorState
import app.base.ViewState
import otpevents.OtpInteractionEvent

/**
 * The one-time-code screen: where the code was sent, the code typed so far, whether a request runs,
 * whether a rejected code may be cleared, and the one-time signals for the error and the reset.
 */
data class OtpState(
    val email: String,
    val code: String,
    val isLoading: Boolean,
    val canClear: Boolean,
    val errorState: ErrorState?,
    val resetErrorState: ErrorState?,
    val successEvent: BeepEvent?,
    val dismissEvent: BeepEvent?,
) : ViewState

/** "Send again" was tapped. */
object ResendOtpEvent : OtpInteractionEvent()

/** The rejected code is cleared. */
object ClearCodeEvent : OtpInteractionEvent()

/** The typed code changed. */
data class OtpCodeChangedEvent(val code: String) : OtpInteractionEvent()
