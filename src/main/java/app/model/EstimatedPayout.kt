/*
 * Parcelable payout status holding a raw ISO-8601 estimated payout instant and fees, with the
 * local date-time derived at construction using the shared timeZone. Only the raw string and fees
 * go into the parcel, and createFromParcel reads them back in that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import eu.sydania.lite.common.core.timeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

data class EstimatedPayout(val estimatedPayoutDateRaw: String, val fees: Int) : PayoutStatus() {

    /**
     * Instant.parse throws on a non-ISO-8601 string, so construction and unparcelling fail on bad
     * input.
     */
    val estimatedPayoutDate: LocalDateTime = Instant.parse(estimatedPayoutDateRaw).toLocalDateTime(timeZone)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(estimatedPayoutDateRaw)
        dest.writeInt(fees)
    }

    override fun toString(): String = "Estimated(estimatedPayoutDateRaw=$estimatedPayoutDateRaw, fees=$fees)"

    companion object CREATOR : Parcelable.Creator<EstimatedPayout> {
        override fun createFromParcel(src: Parcel): EstimatedPayout = EstimatedPayout(src.readString()!!, src.readInt())

        override fun newArray(size: Int): Array<EstimatedPayout?> = arrayOfNulls(size)
    }
}
