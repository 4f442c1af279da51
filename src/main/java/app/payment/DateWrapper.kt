/*
 * Parcelable date whose day, month and year are each optional.
 */
package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DateWrapper(
    val day: Int?,
    val month: Int?,
    val year: Int?
) : Parcelable
