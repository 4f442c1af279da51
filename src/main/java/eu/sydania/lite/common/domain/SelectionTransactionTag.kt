package eu.sydania.lite.common.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** A transaction tag of the business whose value is picked from a list of options. */
@Parcelize
@Serializable
data class SelectionTransactionTag(
    val id: String,
    val shortId: String,
    val name: String,
    val options: List<SelectionTransactionTagOption> = emptyList(),
) : Parcelable

@Parcelize
@Serializable
data class SelectionTransactionTagOption(
    val id: String,
    val shortId: String,
    val label: String,
    val value: String,
) : Parcelable
