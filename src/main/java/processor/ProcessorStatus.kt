package processor

/** The payment processor's state (Idle while no card payment runs). */
typealias ProcessorStatus = app.payment.ActivityState
