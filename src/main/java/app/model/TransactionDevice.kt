/*
 * Describes the device a transaction ran on, parcelled as five strings in declaration order.
 * Reading goes through a private top-level factory that shares the class name, and CREATOR
 * delegates to it.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.payment.TerminalType

data class TransactionDevice(
    val deviceId: String,
    val manufacturer: String,
    val modelName: String,
    val deviceType: TerminalType,
    val deviceName: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(manufacturer)
        parcel.writeString(modelName)
        // The enum travels by its name. valueOf throws IllegalArgumentException for a name that no
        // TerminalType constant matches, so renaming a constant breaks reading parcels written
        // before the rename.
        parcel.writeString(deviceType.name)
        parcel.writeString(deviceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionDevice> {
        override fun createFromParcel(parcel: Parcel) = TransactionDevice(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TransactionDevice>(size)
    }
}

/**
 * CREATOR resolves to this function because no constructor takes a Parcel. deviceName is the only
 * field read without !!.
 */
private fun TransactionDevice(parcel: Parcel) = TransactionDevice(
    deviceId = parcel.readString()!!,
    manufacturer = parcel.readString()!!,
    modelName = parcel.readString()!!,
    deviceType = parcel.readString()!!.let { TerminalType.valueOf(it) },
    deviceName = parcel.readString(),
)
