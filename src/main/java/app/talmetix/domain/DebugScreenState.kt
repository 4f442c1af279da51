package app.talmetix.domain

/** What the debug transaction screen shows: its two buttons only, so the state holds nothing. */
data object DebugScreenState
