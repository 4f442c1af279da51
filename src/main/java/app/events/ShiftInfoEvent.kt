package app.events

import android.support.v4.media.a_2

/** The shift screen's event carrying a shift's details (CaptureFunction hands it to the shift view model; ParcelFactory kind 23). */
data class ShiftInfoEvent(val shiftInfo: ShiftInfo) : a_2()
