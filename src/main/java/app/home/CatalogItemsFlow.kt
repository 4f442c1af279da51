package app.home

import app.payment.CompletedResult
import app.payment.TransactionRecord
import appcontext.AppContextHolder
import com.pelriren.pelnelin.results.PelneLinError
import com.pelriren.pelnelin.results.TransactionResult
import di.Injector
import eu.sydania.lite.common.core.MultiFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tapcard.TapCardViewModel

/**
 * A flow that collects [upstream] through a MultiFlowCollector of [source], chosen by [kind]:
 * kind 0 (the container's catalog): each list of CatalogItems rows becomes the catalog's products by id,
 * Map<String, CatalogItem>, priced with the ErrorPresenter's currency formatter (MultiFlowCollector kind 2);
 * kind 2 (TapCardViewModel's StatusFlow, the card's flow): each reader status becomes a tap-to-pay screen state of
 * the view model's request (MultiFlowCollector kind 4), and the card's one outcome goes to the payment module's
 * TransactionEventHandler as the request's CompletedResult. The kernel's error stands for the declined result that
 * it was handed in (PelneLinService reports a completed result that carries an error as that error alone), so it
 * goes on as that result, mapped as the terminal maps each card result.
 */
class CatalogItemsFlow<T>(
    private val upstream: Flow<*>,
    private val source: Any,
    private val kind: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val collectorKind = when (kind) {
            0 -> 2
            2 -> 4
            else -> throw IllegalArgumentException("kind $kind")
        }
        val states = MultiFlowCollector(collectorKind, collector, source)
        if (kind != 2) return upstream.collect(states)
        val request = (source as TapCardViewModel).transactionRequest
        val services = Injector.from((source.transactionAbortHelper.connection as AppContextHolder).context).appServices
        upstream.collect { value ->
            when (value) {
                is TransactionRecord -> services.transactionEventHandler.handleTransactionEvent(CompletedResult(request, value))
                is PelneLinError -> services.transactionEventHandler.handleTransactionEvent(
                    CompletedResult(request, services.terminalController.toTransactionResult(TransactionResult().apply { transactionError = value }, request))
                )
                else -> states.emit(value)
            }
        }
    }
}
