/*
 * Pairs a SelectionTag with the TransactionTagItem recorded for it.
 */
package app.payment

import eu.sydania.lite.common.data.domain.SelectionTag

data class TransactionTagItemWrapper(
    val tag: SelectionTag,
    val tagItem: TransactionTagItem
)
