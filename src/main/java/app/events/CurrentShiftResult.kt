package app.events

import eu.sydania.lite.home.common.remote.ShiftDto

/** The device's open shift (mapped), if any, and the backend's potential shift as it came (ShiftViewModel.fetchCurrentShift). */
data class CurrentShiftResult(val shift: ShiftInfo?, val potentialShift: ShiftDto?)
