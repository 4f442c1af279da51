package app.model

import android.os.Parcelable

/** Where the payout of a transaction stands: Idle, registered, estimated or paid. */
sealed class PayoutStatus : Parcelable
