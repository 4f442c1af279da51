/*
 * Holds a tag id together with a value and that value's short id.
 */
package app.home.transactions

data class SelectedTag(
    val tagId: String,
    val value: String,
    val valueShortId: String
)
