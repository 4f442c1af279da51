package navigation

import app.home.transactions.SelectedTag
import app.payment.TransactionTagItem
import app.settings.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The transaction tags chosen for the next sale: at most one value per tag of the signed-in business
 * (UserDetails.transactionTagList). The tag-selection screen writes [tagSelections]; logging out clears them.
 */
class SelectTransactionTagsStore(userDetailsStore: UserDataRepository) {
    val tagSelections = MutableStateFlow<List<SelectedTag>>(emptyList())

    /** Every tag of the business, in the business's order, with the value chosen for it (null while none is). */
    val tagSelectionsFlow: Flow<List<TransactionTagItem?>> =
        combine(userDetailsStore.userDetails, tagSelections) { userDetails, selections ->
            userDetails.transactionTagListList.map { tag ->
                val selected = selections.firstOrNull { it.tagId == tag.id }
                TransactionTagItem(tag.id, tag.shortId, tag.name, selected?.value, selected?.valueShortId)
            }
        }

    fun clearSelection() {
        tagSelections.value = emptyList()
    }
}
