/*
 * Reads the pending deeplink intent from the view model's UI state and starts the flow that
 * matches its type. A cancel result starts a timer job and fetches the original transaction. A
 * sale first rejects negative amounts when deposits are disabled. It then starts the same timer
 * job, prepares the payment session and routes to login, to the tip screen or straight to a sale.
 * Each timer job is stored in fetchJob, clears showCheckNetwork and raises it again after six
 * seconds. UI and navigation calls run on the main dispatcher, while the blocking user-details
 * reads stay on the default dispatcher, and the event argument is never read.
 */
package deeplink

import android.util.Log
import app.login.events.LoginActionEvent
import app.payment.DeeplinkCancelResult
import app.payment.DepositDisabledError
import app.payment.ErrorResult
import app.payment.SaleResult
import app.settings.UserDetailsHelpers
import app.util.ParcelAndLogUtils
import checks.AppLogger
import eu.sydania.lite.common.core.PaymentTransactionManager
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrepareDepositCoroutine(private val viewModel: DeeplinkViewModel) {
    suspend operator fun invoke(event: LoginActionEvent) {
        withContext(Dispatchers.Default) {
            // A null deeplinkIntent ends the call at once, with no job started and nothing reset.
            when (val data = viewModel.uiState.value.deeplinkIntent ?: return@withContext) {
                is DeeplinkCancelResult -> {
                    val cancelData = data.deeplinkCancelData
                    withContext(Dispatchers.Main) {
                        // The job is launched in viewModel.scope, so it keeps running after this
                        // withContext block returns; assigning fetchJob overwrites any earlier
                        // reference.
                        viewModel.fetchJob =
                            viewModel.scope.launch {
                                viewModel.mutableUiState.update { it.copy(showCheckNetwork = false) }
                                // Raise the check-network flag once 6 seconds have passed
                                delay(6.seconds)
                                viewModel.analytics.logEvent(
                                    "show_check_network_message",
                                    "placement" to "deeplink_intro_screen",
                                    "trx_reference_id" to "NA"
                                )
                                viewModel.mutableUiState.update { it.copy(showCheckNetwork = true) }
                            }
                        viewModel.alertPresenter.setBusy(true, true)
                        viewModel.fetchOriginalTransaction(cancelData)
                    }
                }

                is SaleResult -> {
                    val saleData = data.saleData
                    // Only a strictly negative amount is treated as a deposit, so zero goes down
                    // the normal sale path; for example, -500 with deposits off ends with
                    // ErrorResult(DepositDisabledError).
                    if (saleData.amountCents < 0) {
                        // A negative amount is only accepted when deposits are enabled
                        val isDepositEnabled = viewModel.userDetailsStore.getUserDetailsBlocking().depositEnabled
                        if (!isDepositEnabled) {
                            // The view model is reset before the error result is handed to the
                            // response handler, and on this path no timer job, session preparation
                            // or navigation happens.
                            viewModel.reset()
                            val result = ErrorResult(DepositDisabledError)
                            viewModel.responseHandler.finishSale(saleData, result)
                            return@withContext
                        }
                    }

                    // This is a second blocking read for negative amounts, done before switching
                    // to Main so the blocking call stays off the main thread.
                    val userDetails = viewModel.userDetailsStore.getUserDetailsBlocking()
                    withContext(Dispatchers.Main) {
                        viewModel.fetchJob =
                            viewModel.scope.launch {
                                viewModel.mutableUiState.update { it.copy(showCheckNetwork = false) }
                                // Raise the check-network flag once 6 seconds have passed
                                delay(6.seconds)
                                viewModel.analytics.logEvent(
                                    "show_check_network_message",
                                    "placement" to "deeplink_intro_screen",
                                    "trx_reference_id" to "NA"
                                )
                                viewModel.mutableUiState.update { it.copy(showCheckNetwork = true) }
                            }
                        viewModel.paymentSession.prepare()
                        val hasSelectionTags = UserDetailsHelpers.hasSelectionTags(userDetails)

                        viewModel.navigator.run {
                            // Selection tags take priority: login is shown even when a tip screen
                            // would also apply.
                            if (hasSelectionTags) {
                                navigateToLogin(saleData, true)
                            } else {
                                val isRequiredTip: Boolean =
                                    UserDetailsHelpers.shouldShowTipScreen(userDetails)
                                // The tip screen needs both the tip setting and a pending
                                // acknowledgement; if either is false, the sale starts directly on
                                // the transaction store.
                                if (isRequiredTip && ParcelAndLogUtils.isPendingAck(saleData))
                                    navigateToTip(saleData, true)
                                else {
                                    (viewModel.transactionStore as PaymentTransactionManager).startSale(saleData)
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Any other intent type is only logged as a warning, with no job started and
                    // no state reset.
                    AppLogger.log(null, Log.WARN, "no authentication for $data type", null)
                }
            }
        }
    }
}
