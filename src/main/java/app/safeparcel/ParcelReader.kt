package app.safeparcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/** Reads header-tagged parcels (the Play services safe-parcel format), by the library's reader. */
object ParcelReader {
    fun readHeader(source: Parcel): Int = SafeParcelReader.validateObjectHeader(source)
    fun finishHeader(source: Parcel, end: Int) = SafeParcelReader.ensureAtEnd(source, end)
    fun skipUnknownField(source: Parcel, field: Int) = SafeParcelReader.skipUnknownField(source, field)
    fun readSize(source: Parcel, field: Int): Int = SafeParcelReader.readSize(source, field)
    fun readString(source: Parcel, field: Int): String? = SafeParcelReader.createString(source, field)
    fun readStringList(source: Parcel, field: Int): ArrayList<String>? = SafeParcelReader.createStringList(source, field)
    fun readInt(source: Parcel, field: Int): Int = SafeParcelReader.readInt(source, field)
    fun readLong(source: Parcel, field: Int): Long = SafeParcelReader.readLong(source, field)
    fun readBoolean(source: Parcel, field: Int): Boolean = SafeParcelReader.readBoolean(source, field)
    fun <T : Parcelable> readParcelable(source: Parcel, field: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(source, field, creator)
    fun <T> readTypedArray(source: Parcel, field: Int, creator: Parcelable.Creator<T>): Array<T>? =
        SafeParcelReader.createTypedArray(source, field, creator)
}
