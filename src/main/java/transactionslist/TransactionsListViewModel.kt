/*
 * Turns the repository's paged transactions into list rows: one date header per business day,
 * followed by that day's transactions. observeState combines the user details flow with a
 * PagedFlow over the repository state. Each emission regroups all loaded transactions using the
 * user's end-of-day time. onAction maps UI actions to analytics, sending, refreshing and page
 * loading.
 */
package transactionslist

import app.analytics.logEvent
import androidx.lifecycle.viewModelScope
import app.coordinator.BackstackAccess
import textformat.IllegalBranchException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import transactionslist.DateItem
import listmodel.LoadNextPage
import listmodel.RefreshClicked
import listmodel.RetryClicked
import listmodel.TransactionClicked
import listmodel.TransactionGroup
import transactionslist.TransactionItem
import listmodel.TransactionsListState
import app.model.LoadingState
import app.base.BaseViewModel
import navigator.AppNavigator
import settings.PagedFlow
import app.actions.SendWithConfig
import app.settings.UserDetailsStore
import app.settings.toUserRole
import app.home.transactions.AnalyticsLogger
import app.home.transactions.TransactionsViewModel
import app.retry.unboxOrFalse

class TransactionsListViewModel(
    private val transactionsRepository: TransactionsViewModel,
    private val sydaniaNavigator: AppNavigator,
    private val homeAnalytics: AnalyticsLogger,
    private val userDetailsStore: UserDetailsStore,
) : BaseViewModel<TransactionsListState>(
    initialState = TransactionsListState(loading = LoadingState.FirstPage, hasNextPage = false, showError = false, items = null),
) {

    init {
        // Initializers run in declaration order, so refresh() has already been called when the
        // PagedFlow below wraps the repository state.
        transactionsRepository.refresh()
    }

    private val transactions = PagedFlow(transactionsRepository.run { state.asStateFlow() }, 15)
    
    override fun observeState(): Flow<TransactionsListState> {
        return combine(userDetailsStore.userDetailsFlow, transactions) { userDetails, paged ->
            val items = paged.transactions?.let { list ->
                list.groupBy { transaction ->
                    val dateTime = transaction.transactionTimeLocal
                    val date = dateTime.date
                    val endOfDayHour = userDetails.saleSettings.endOfDayHour
                    val endOfDayMinute = userDetails.saleSettings.endOfDayMinute
                    // Transactions before the end-of-day time belong to the previous day
                    if (dateTime.hour < endOfDayHour || dateTime.hour == endOfDayHour && dateTime.minute < endOfDayMinute) {
                        date.minus(1, DateTimeUnit.DAY)
                    } else {
                        date
                    }
                }.mapValues { 
                    // Transactions within a day are ordered newest first, and the days themselves
                    // are then ordered newest date first.
                    TransactionGroup(it.value.sortedByDescending { it.transactionTimeLocal })
                }.toList().sortedByDescending { it.first }
            } ?.let { dateToTransactions ->
                buildList {
                    // If paged.transactions is null, items stays null rather than becoming an
                    // empty list.
                    dateToTransactions.forEach { (date, transactions) ->
                        val totalBruto = if (userDetails.saleSettings.limitEmployeeTransactionView) {
                            // With limitEmployeeTransactionView on, a header carries a total only
                            // when unboxOrFalse reports the role as restricted. Otherwise, and
                            // whenever the setting is off, the total is looked up in paged.totals,
                            // which yields null for a date with no entry.
                            if (!(userDetails.role.toUserRole()?.restricted).unboxOrFalse()) {
                                null
                            } else {
                                paged.totals[date]
                            }
                        } else {
                            paged.totals[date]
                        }
                        
                        add(DateItem(date, totalBruto))
                        // The flag is true only for the final transaction under each date header.
                        transactions.transactions.forEachIndexed { index, transaction ->
                            add(TransactionItem(transaction, index == transactions.transactions.lastIndex))
                        }
                    }
                }
            }
            
            // copy keeps any fields of the current state that this flow does not recompute.
            currentState().copy(loading = paged.loading, items = items, hasNextPage = paged.hasNextPage, showError = paged.error)
        }
    }

    fun onAction(action: BackstackAccess) {
        when (action) {
            is TransactionClicked -> {
                // Dismissed transactions are ignored completely: no analytics event is logged and
                // nothing is sent.
                if (!action.transaction.isDismissed) {
                    homeAnalytics.analytics.logEvent("transactions_click_transaction")
                    val transaction = action.transaction
                    // Launched on sydaniaNavigator's scope, so the send is not cancelled with this
                    // view model.
                    sydaniaNavigator.scope.launch {
                        SendWithConfig(sydaniaNavigator, transaction)()
                    }
                }
            }
            
            RefreshClicked -> {
                // The refresh runs in viewModelScope, so it is cancelled when this view model is
                // cleared.
                viewModelScope.launch {
                    transactionsRepository.refresh()
                }
            }
            
            LoadNextPage -> {
                val repository = transactionsRepository
                // Locking the repository makes the page-token check, the loading check and the
                // loadPage call one step, for all callers that also lock it. This stops two
                // scroll-triggered requests from loading the same page.
                synchronized(repository) {
                    if (repository.pageToken != null && !repository.loading) {
                        repository.loadPage(0L)
                    }
                }
            }

            RetryClicked -> {
                // Unlike LoadNextPage, a retry calls loadPage without checking the page token or
                // the loading flag.
                transactionsRepository.loadPage(0L)
            }

            else -> throw IllegalBranchException(0)
        }
    }

    companion object
}
