/*
 * Payout status for a completed payout: settlement number, acquirer name and a raw ISO-8601 payout
 * instant. payoutDate is derived from that instant in the shared timeZone.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import eu.sydania.lite.common.core.timeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

data class PaidResult(val settlementNumber: String, val acquirerName: String, val payoutDateRaw: String) : PayoutStatus() {

    val payoutDate: LocalDateTime = Instant.parse(payoutDateRaw).toLocalDateTime(timeZone)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings in constructor order. createFromParcel reads them in that same
     * order and asserts each one is non-null, so reordering either side breaks unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(settlementNumber)
        dest.writeString(acquirerName)
        dest.writeString(payoutDateRaw)
    }

    override fun toString(): String =
        "Paid(settlementNumber=$settlementNumber, acquirerName=$acquirerName, payoutDateRaw=$payoutDateRaw)"

    companion object CREATOR : Parcelable.Creator<PaidResult> {
        override fun createFromParcel(src: Parcel): PaidResult
                = PaidResult(src.readString()!!, src.readString()!!, src.readString()!!)

        override fun newArray(size: Int): Array<PaidResult?> = arrayOfNulls(size)
    }
}
