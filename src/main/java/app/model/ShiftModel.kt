package app.model

/** A shift of the list: ShiftViewModel.toShiftModel builds it as an [app.events.ShiftInfo]. */
typealias ShiftModel = app.events.ShiftInfo
