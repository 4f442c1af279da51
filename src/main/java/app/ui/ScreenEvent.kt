package app.ui

/** Something a screen reports to whoever handles its events. */
interface ScreenEvent
