package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelCreator

/** The creator of one Parcelable type, reading it with [create] (as [ParcelCreator] with a lambda). */
inline fun <reified T> ParcelFactory(crossinline create: Parcel.(Parcel) -> T): Parcelable.Creator<T> =
    ParcelCreator { create(it) }
