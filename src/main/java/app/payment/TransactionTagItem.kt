/*
 * Parcelable transaction tag with id, short id and name, and an optional value.
 */
package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransactionTagItem(
    val tagId: String,
    val tagShortId: String,
    val tagName: String,
    val value: String?,
    val valueShortId: String?
) : Parcelable
