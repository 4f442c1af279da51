package results

import app.shifts.api.ScreenType

/** Rules of the payment result screen (shiftinfo.ShiftInfoLambdaFactory kind 7: the status bar accent). */
object ResultChecks {
    /** A review or receipt screen follows the result (anything but the default result screen). */
    fun isHighlighted(result: ScreenType): Boolean = result != ScreenType.Default
}
