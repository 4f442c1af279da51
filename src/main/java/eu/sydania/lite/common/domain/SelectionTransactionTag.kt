package eu.sydania.lite.common.domain

import kotlinx.serialization.Serializable

/** A transaction tag of the business whose value is picked from a list of options. */
@Serializable
data class SelectionTransactionTag(
    val id: String,
    val shortId: String,
    val name: String,
    val options: List<SelectionTransactionTagOption> = emptyList(),
)

@Serializable
data class SelectionTransactionTagOption(
    val id: String,
    val shortId: String,
    val label: String,
    val value: String,
)
