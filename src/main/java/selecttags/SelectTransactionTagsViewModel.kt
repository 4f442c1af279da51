/*
 * Drives the tag-selection step of a sale. Chosen tags live in SelectTransactionTagsStore.
 * observeState combines them with the user's details into view state, and onAction writes new
 * choices back to the store. Data therefore moves from the store to the state, then to the
 * fragment, then back through actions to the store. Both Continue and Skip end in proceed, which
 * attaches the chosen tags, or none, to the Payment. It then opens the tip screen or the payment
 * screen, or starts the sale.
 */
package selecttags

import app.receipt.ErrorType
import app.analytics.logEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import dependencies.ViewModelDependencies
import app.ecr.Ecr17SessionManager
import eu.sydania.lite.common.core.ClickEnabler
import eu.sydania.lite.common.core.PaymentTransactionManager
import app.home.transactions.AnalyticsLogger
import app.home.transactions.SelectedTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.base.BaseViewModel
import navigator.AppNavigator
import app.actions.navigateToHome
import app.actions.openTipScreen
import navigation.SelectTransactionTagsStore
import app.routing.paymentScreenFor
import app.payment.Ecr17Payment
import app.payment.Payment
import app.payment.TransactionTagItemWrapper
import app.util.ParcelAndLogUtils.isFlagged
import app.util.ParcelAndLogUtils.isPendingAck
import app.tags.ChangeTagSelection
import tagselection.ContinueClick
import app.tags.SelectTransactionTagsViewState
import tagselection.SkipClick
import textformat.IllegalBranchException
import app.settings.UserDetailsStore
import app.settings.UserDetailsHelpers.shouldShowTipScreen
import utils.replaceAt
import app.dorvatia.DorvaTiaManager

/**
 * The initial state has no items and a disabled button. Skip visibility comes from the current
 * sale settings until the combined flow first emits.
 */
internal class SelectTransactionTagsViewModel(
    private val saleData: Payment,
    private val homeAnalytics: AnalyticsLogger,
    private val paymentsManager: PaymentTransactionManager,
    private val navigator: AppNavigator,
    private val userDetailsStore: UserDetailsStore,
    private val tagsSelectionStore: SelectTransactionTagsStore,
    private val ecr17PaymentBridge: Ecr17SessionManager,
    dorvaTiaManager: DorvaTiaManager,
) : BaseViewModel<SelectTransactionTagsViewState>(
    SelectTransactionTagsViewState(
        tagItems = emptyList<TransactionTagItemWrapper>(),
        ctaEnabled = false,
        showSkipButton = userDetailsStore.getCurrentUserDetails().saleSettings.skipTagsAllowed
    )
){

    init {
        // Processing is flagged as soon as the view model is created.
        dorvaTiaManager.setProcessing(true)
    }

    private val eventBus = ClickEnabler()

    override fun observeState(): Flow<SelectTransactionTagsViewState> {
        // Every emission of either flow rebuilds the whole state, so a change to tags or to user
        // details refreshes the screen.
        return combine(
            tagsSelectionStore.tagSelectionsFlow,
            userDetailsStore.userDetailsFlow
        ) { tagItems, userDetails ->
            SelectTransactionTagsViewState(
                tagItems = tagItems.filterNotNull().map {
                    // first throws a NoSuchElementException if a stored selection's tagId is
                    // missing from the user's tag list.
                    TransactionTagItemWrapper(tag = userDetails.transactionTagListList.first { tag -> tag.id == it.tagId }, tagItem = it)
                },
                ctaEnabled = true,
                showSkipButton = tagItems.all { it == null } && (userDetails?.saleSettings?.skipTagsAllowed ?: false)
            )
        }
    }

    /**
     * Continue and Skip pass through the ClickEnabler under their event name before logging and
     * proceeding. Any other action type throws an IllegalBranchException.
     */
    fun onAction(action: ErrorType) {
        when (action) {
            ContinueClick -> {
                eventBus.handleClick("tags_select_click_cta") {
                    logEvent(
                        homeAnalytics.tracker,
                        "tags_select_click_cta",
                        "internal_session_id" to saleData.internalSessionId
                    )
                    proceed(tagsSkipped = false)
                }
            }
            SkipClick -> {
                eventBus.handleClick("tags_select_click_skip") {
                    logEvent(
                        homeAnalytics.tracker,
                        "tags_select_click_skip",
                        "internal_session_id" to saleData.internalSessionId
                    )
                    proceed(tagsSkipped = true)
                }

            }
            is ChangeTagSelection -> {
                val (tag, selectedOption) = action
                logEvent(
                    homeAnalytics.tracker,
                    "tags_select_change_selection",
                    "tag_id" to tag.id,
                    "selected_option" to selectedOption,
                    "internal_session_id" to saleData.internalSessionId
                )
                // first throws if selectedOption matches no option of the tag. shortId!! throws a
                // NullPointerException if the match has no short id.
                val shortId = tag.optionsList.first {
                    it.value == selectedOption
                }.shortId
                // Replace the tag's existing selection, or append a new one.
                tagsSelectionStore.tagSelections.update { selections ->
                    val index = selections.indexOfFirst { it.tagId == tag.id }
                    // For example, with selections [A, B], changing B replaces the entry at index
                    // 1, while a new tag C is added at the end.
                    if (index != -1) {
                        selections.replaceAt(index, SelectedTag(tag.id, selectedOption, shortId!!))
                    } else {
                        selections + SelectedTag(tag.id, selectedOption, shortId!!)
                    }
                }
            }
            else -> throw IllegalBranchException()
        }
    }

    private fun proceed(
        tagsSkipped: Boolean
    ) {
        // Skipping discards any current choices, so the sale carries no tags.
        val tagItems = if (tagsSkipped) emptyList<TransactionTagItemWrapper>()
        else currentState().tagItems

        val sale = saleData.withSelectedTags(ArrayList(tagItems.map { (it as TransactionTagItemWrapper).tagItem }))

        val checkForDuplicates = shouldShowTipScreen(userDetailsStore.getCurrentUserDetails())
        val isPendingAck = isPendingAck(sale)

        // The order matters here. The tip screen wins when both conditions hold, the flagged check
        // runs only otherwise, and only the last case starts the sale.
        when {
            checkForDuplicates && isPendingAck -> {
                navigator.openTipScreen(sale, false)
            }
            isFlagged(sale) -> {
                navigator.navigate(paymentScreenFor(sale))
            }
            else -> viewModelScope.launch {
                // An eCR 17 sale only starts while the bridge still tracks its session
                if (sale is Ecr17Payment && !ecr17PaymentBridge.pendingResults.containsKey(sale.internalSessionId)) {
                    // The user returns home instead, and no sale is started.
                    navigator.navigateToHome()
                    return@launch
                }
                paymentsManager.startSale(sale)
            }
        }
    }

    companion object {
        /**
         * Construction is delegated to ViewModelDependencies, which receives the Payment taken
         * from the destination key.
         */
        fun factory(saleData: Payment): ViewModelProvider.Factory = viewModelFactory {
            initializer<SelectTransactionTagsViewModel> {
                ViewModelDependencies.selectTransactionTagsViewModel(saleData)
            }
        }
    }
}
