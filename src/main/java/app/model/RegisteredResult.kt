/*
 * Payout status for a registered payout, holding only a raw ISO-8601 estimated payout instant.
 * estimatedPayoutDate is derived from it in the shared timeZone at construction.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import eu.sydania.lite.common.core.timeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

data class RegisteredResult(val estimatedPayoutDateRaw: String) : PayoutStatus() {

    val estimatedPayoutDate: LocalDateTime = Instant.parse(estimatedPayoutDateRaw).toLocalDateTime(timeZone)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the raw string is parcelled. createFromParcel rebuilds the object, which reparses
        // the date, and throws if the string read back is null.
        dest.writeString(estimatedPayoutDateRaw)
    }

    override fun toString(): String = "Registered(estimatedPayoutDateRaw=$estimatedPayoutDateRaw)"

    companion object CREATOR : Parcelable.Creator<RegisteredResult> {
        override fun createFromParcel(src: Parcel): RegisteredResult = RegisteredResult(src.readString()!!)

        override fun newArray(size: Int): Array<RegisteredResult?> = arrayOfNulls(size)
    }
}
