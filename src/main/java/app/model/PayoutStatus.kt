package app.model


/** Where the payout of a transaction stands: Idle, registered, estimated or paid. */
sealed class PayoutStatus : ParcelableSettings()
