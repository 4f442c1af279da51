/*
 * Drives a tap-card payment screen by starting a terminal transaction flow for the request and
 * turning its events into screen states. The onEach step clears awaitingResult and sends a
 * processing update over the WTA dispatcher, but these side effects run only while something
 * collects transactionFlow. In init the flow is handed to CatalogItemsFlow, and the resulting
 * states are written into mutableState within viewModelScope, so collection stops when the view
 * model is cleared.
 */
package tapcard

import android.util.Log
import android.support.v4.media.a_2
import app.config.ConfigUpdateManager
import app.home.transactions.AnalyticsLogger
import app.home.CatalogItemsFlow
import app.payment.PinEvent
import app.payment.Processing
import app.payment.ProgressStep
import app.payment.Reading
import app.payment.ReaderEvent
import app.payment.TransactionRequest
import app.analytics.logEvent
import eu.sydania.lite.common.core.NfcShareController
import eu.sydania.lite.common.core.PosTerminalController
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import app.base.BaseViewModel
import app.wta.WtaMessageDispatcher
import androidx.lifecycle.viewModelScope
import tapcard.state.TapCardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import checks.AppLogger

class TapCardViewModel(
    internal val transactionRequest: TransactionRequest,
    internal val homeAnalytics: AnalyticsLogger,
    yazaraHelperAndroid: PosTerminalController,
    private val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    nfcShareController: NfcShareController?,
    internal val transactionAbortHelper: ConfigUpdateManager,
) : BaseViewModel<TapCardState>(
    TapCardState(transactionRequest, Reading(1.0f, ProgressStep.Zero, ReaderEvent.TapCard, null))
) {

    /**
     * Starts true and turns false at the first Processing or PinEvent, or at a Reading past
     * ProgressStep.Zero; the code here never sets it back to true.
     */
    var awaitingResult = true

    private val triggerTransaction = transactionRequest
    val transactionFlow = yazaraHelperAndroid.startTransactionFlow(
        triggerTransaction,
        false,
        false
    )
        .onEach {
            when (it) {
                is Processing, is PinEvent -> {
                    awaitingResult = false
                    // The processing update goes out only when a_2.p gives a non-null id for the
                    // request; otherwise the event only clears awaitingResult.
                    a_2.p(triggerTransaction)?.let { paymentId ->
                        AppLogger.log("Processing- paymentId: ", paymentId, Log.DEBUG, null, null)
                        wtaOutgoingMessageDispatcher.send(
                            WtaSocketOutgoingMessage.updateProcessingPayment(
                                paymentId,
                                triggerTransaction.transactionType(),
                                triggerTransaction.amountCents,
                                triggerTransaction.reference,
                            )
                        )
                    }
                }

                is Reading -> {
                    // A Reading still at ProgressStep.Zero, like the seeded state, leaves
                    // awaitingResult true.
                    if (it.ledStatus != ProgressStep.Zero) {
                        awaitingResult = false
                    }
                }
            }

        }

    /**
     * Seeded with the same initial state as the base class, so state holds a value before the
     * first transaction event arrives.
     */
    internal val mutableState =
        MutableStateFlow(
            TapCardState(
                transactionRequest,
                Reading(1.0f, ProgressStep.Zero, ReaderEvent.TapCard, null)
            )
        )
    val state = mutableState.asStateFlow()

    init {
        nfcShareController?.let {
            // The NFC reset is logged and applied before the state collection below is launched.
            it.analytics.logEvent("reset_nfc_status")
            it.connectAndApply(3)
        }
        // Each derived view state replaces mutableState's value, so observers of state see the
        // most recent one.
        CatalogItemsFlow<TapCardState>(transactionFlow, this, 2)
            .onEach { viewState -> mutableState.value = viewState }
            .launchIn(viewModelScope)
    }

    /**
     * Returns the read-only view of mutableState that init keeps updated.
     */
    override fun observeState(): Flow<TapCardState> {
        return state
    }

    override fun onCleared() {
        super.onCleared()
        homeAnalytics.analytics.logEvent("tap_card_view_model_cleared")
    }
}
