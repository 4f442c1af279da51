package events

/** Something that happened to the main activity (a deep link coming in) and that the start routing looks at. */
interface ActivityEvent
