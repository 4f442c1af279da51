package app.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * The creator of one Parcelable type, reading it with [create]. The parcel is both the lambda's receiver and its
 * argument, as its callers use it: `ParcelCreator { Foo(it.readString()!!) }` or `ParcelCreator { Foo(readString()!!) }`.
 */
inline fun <reified T> ParcelCreator(crossinline create: Parcel.(Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = source.create(source)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
