package shiftinfo.contract

import app.action.ShiftInfoAction

/** The OK button: leave the screen. */
object ShiftInfoCloseEvent : ShiftInfoAction

/** The close-shift button: ask for the address to email the shift report to. */
object ShiftInfoEmailPrintEvent : ShiftInfoAction

/** Print the shift report (the email dialog's secondary action). */
object ShiftInfoRetryEvent : ShiftInfoAction

/** The address the shift report is emailed to. */
data class EmailSubmitEvent(val email: String) : ShiftInfoAction
