package app.ecr

/** The listener's state as its users name it. */
typealias ListenerState = Ecr17ListenerState
