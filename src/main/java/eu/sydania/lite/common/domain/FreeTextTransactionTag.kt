package eu.sydania.lite.common.domain

import kotlinx.serialization.Serializable

/** A transaction tag of the business whose value is typed in freely (parcel kind 20 of ParcelCreator). */
@Serializable
data class FreeTextTransactionTag(
    val id: String?,
    val name: String?,
)
