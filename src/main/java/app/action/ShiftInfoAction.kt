package app.action

/** What the shift-info screen asks ShiftInfoViewModel.onAction to do (the events are in shiftinfo.contract). */
interface ShiftInfoAction
