/*
 * Holds the five fields of a request for a deeplink session's last result and writes them into a
 * Parcel. The three strings go in declaration order, then the source kind as its name, then debug
 * as an int, and the CREATOR's reader has to read them back in that same order. equals and
 * hashCode cover all five fields.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

class DeeplinkLastResultRequestData(
    val internalSessionId: String,
    val clientPackageName: String,
    val callback: String,
    val lastResultType: SourceKind,
    val debug: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(internalSessionId)
        parcel.writeString(clientPackageName)
        parcel.writeString(callback)
        // The enum is written as its name string, so reading it back depends on the constant's
        // name rather than its ordinal.
        parcel.writeString(lastResultType.name)
        // debug is stored as the int 1 for true and 0 for false.
        parcel.writeInt(if (debug) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is DeeplinkLastResultRequestData) false
        else if (internalSessionId != other.internalSessionId) false
        else if (clientPackageName != other.clientPackageName) false
        else if (callback != other.callback) false
        else if (lastResultType != other.lastResultType) false
        else if (debug != other.debug) false
        else true
    }

    override fun hashCode(): Int {
        var result = internalSessionId.hashCode()
        result = 31 * result + clientPackageName.hashCode()
        result = 31 * result + callback.hashCode()
        result = 31 * result + lastResultType.hashCode()
        result = 31 * result + debug.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeeplinkLastResultRequestData(internalSessionId=$internalSessionId, " +
                "clientPackageName=$clientPackageName, callback=$callback, lastResultType=$lastResultType, debug=$debug)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkLastResultRequestData> = ParcelCreator(11)
    }
}
