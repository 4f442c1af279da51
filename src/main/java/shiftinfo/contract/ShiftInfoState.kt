package shiftinfo.contract

import app.base.BeepEvent
import app.base.ViewState
import app.events.ShiftInfo

/**
 * The shift-info screen: loading while the report is sent, the shift shown, the one-off events that open the email dialog
 * (with the default address) and confirm a sent report (with the address), and whether the dialog offers its secondary action.
 */
data class ShiftInfoState(
    val isLoading: Boolean,
    val shiftInfo: ShiftInfo,
    val emailDialogEvent: BeepEvent?,
    val emailSentEvent: BeepEvent?,
    val hasSecondaryAction: Boolean,
) : ViewState
