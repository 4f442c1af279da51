/*
 * Parcelable data with an id, a debug flag, optional string metadata, an optional description and
 * an extra authentication flag. The metadata map is written behind a presence flag, so null and an
 * empty map stay distinct when read back.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class DorvaTiaData(
        val id: String,
        val debug: Boolean,
        val metadata: Map<String, String>?,
        val description: String?,
        val extraAuthentication: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeInt(if (debug) 1 else 0)
        // presence flag, then size and key/value pairs
        metadata?.also {
            // For metadata {"k":"v"} this writes 1, 1, "k", "v"; null metadata writes just 0.
            writeInt(1)
            writeInt(it.size)
            it.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        } ?: writeInt(0)
        writeString(description)
        writeInt(if (extraAuthentication) 1 else 0)
        Unit
    }

    companion object {

        @JvmField
        val CREATOR = ParcelFactory { parcel ->
            DorvaTiaData(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // A LinkedHashMap sized to the count keeps the entries in the order they
                        // were written.
                        val map = LinkedHashMap<String, String>(size)
                        repeat(size) {
                            // A null key or value makes !! throw, so the map holds only non-null
                            // strings.
                            map[parcel.readString()!!] = parcel.readString()!!
                        }
                        map
                    },
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }
    }
}
