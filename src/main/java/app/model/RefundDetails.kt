/*
 * Parcelable refund record: transaction id, amount, refund type and a UTC ISO-8601 timestamp
 * converted to local time in the shared timeZone.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.model.RefundType
import eu.sydania.lite.common.core.timeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime

data class RefundDetails(val transactionId: String, val amount: Long,
                         val type: RefundType, val transactionTimeUTC: String) : Parcelable {

    val transactionTime: LocalDateTime = Instant.parse(transactionTimeUTC).toLocalDateTime(timeZone)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        dest.writeLong(amount)
        // The enum is stored by name and restored with RefundType.valueOf, which throws if the
        // name matches no constant.
        dest.writeString(type.name)
        dest.writeString(transactionTimeUTC)
    }

    companion object CREATOR : Parcelable.Creator<RefundDetails> {
        /**
         * Reads the fields in write order: string, long, string, string.
         */
        override fun createFromParcel(src: Parcel): RefundDetails = RefundDetails(src.readString()!!, src.readLong(), RefundType.valueOf(src.readString()!!), src.readString()!!)

        override fun newArray(size: Int): Array<RefundDetails?> = arrayOfNulls(size)
    }
}
