/*
 * A Parcelable record of identifiers and a debug flag, with its Parcel code generated by
 * Parcelize.
 */
package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Ecr17PaymentData(
    val id: String,
    val debug: Boolean,
    val terminalId: String,
    val cashRegisterId: String
) : Parcelable
