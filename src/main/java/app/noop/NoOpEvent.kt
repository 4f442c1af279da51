package app.noop

/** A stateless event (ParcelFactory kind 19 restores it). */
object NoOpEvent
