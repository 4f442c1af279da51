/*
 * Creates an online payment session from the view model's request, then watches it. After the
 * create call it stores the session id in sessionData, logs analytics and moves the screen to
 * WaitingForPayment. It then starts a countdown job when an expiry parses, a realtime socket
 * connection and a polling job. Both jobs stop once sessionData.cancelled is set, and a setup
 * failure ends the session as Failed.
 */
package app.onlinepayment.qr

import android.util.Log
import app.callbacks.AnalyticsLogger
import app.realtime.TransactionFilter
import app.support.AppUtils
import androidx.lifecycle.viewModelScope
import checks.AppLogger
import eu.sydania.lite.home.screens.online_payment.remote.CreateOnlineSessionRequest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

internal class CreateSessionAction(
    private val viewModel: OnlineQrViewModel,
) {
    suspend fun invoke() {
        try {
            val businessId = viewModel.userDetailsStore.getCurrentUserDetails().businessId
            val request = viewModel.request
            // Zero tips and surcharges, empty metadata, tags and items, and a false sendReceipt
            // are sent as null rather than as zero, empty or false; for example tipCents 0 becomes
            // null while 150 stays 150.
            val requestDto =
                CreateOnlineSessionRequest(
                    businessId = businessId,
                    amountCents = request.amountCents,
                    tipCents = request.tipCents.takeIf { it > 0 },
                    surchargeCents = request.surchargeCents.takeIf { it > 0 },
                    reference = request.reference,
                    description = request.description,
                    customerName = request.customerName,
                    customerEmail = request.customerEmail,
                    customerPhone = request.customerPhone,
                    externalId = request.externalId,
                    metadata = request.metadata?.takeIf { it.isNotEmpty() },
                    tags = AppUtils.toReceiptTags(request.tags).takeIf { it.isNotEmpty() },
                    items = AppUtils.toReceiptItems(request.items, viewModel.userDetailsStore.getCurrentUserDetails(), viewModel.stringsProvider).takeIf { it.isNotEmpty() },
                    sendReceipt = request.sendReceipt.takeIf { it },
                    sessionTimeoutMinutes = viewModel.remoteConfigHelper.config().sessionTimeoutMinutes.toInt(),
                )

            // The request id is the one held in sessionData, not a new one per call, and
            // wasCreated from the response goes to analytics.
            val response = viewModel.onlinePaymentsApi.createSession(requestDto, viewModel.sessionData.requestId)

            // Set before either job starts: the poll loop skips rounds while it is null, and the
            // push handler matches updates against it.
            viewModel.sessionData.sessionId = response.sessionId
            viewModel.onlinePaymentAnalytics.logSessionCreated(response.sessionId, response.wasCreated)

            viewModel.mutableState.update { it.copy(step = WaitingForPayment(response.checkoutUrl, isLinkOpened = false, showNewPaymentButton = false)) }

            // A missing or malformed expiresAt yields null, so no countdown runs but the session
            // continues.
            val sessionExpiry =
                response.expiresAt?.let {
                    runCatching {
                        Instant.parse(it)
                    }.getOrNull()
                }

            if (sessionExpiry != null) {
                viewModel.sessionData.realtimeJob?.cancel()
                viewModel.sessionData.realtimeJob =
                    viewModel.viewModelScope.launch {
                        while (!viewModel.sessionData.cancelled.get()) {
                            val remaining = sessionExpiry - Clock.System.now()
                            // Negative time is clamped to zero; for example 125 seconds left gives
                            // 2 and 5, shown as "2:05", and an overdue expiry shows "0:00".
                            val duration = remaining.inWholeSeconds.coerceAtLeast(0)
                            val minutes = duration / 60L
                            val seconds = duration % 60L
                            val time = "%d:%02d".format(minutes, seconds)
                            viewModel.mutableState.update { state ->
                                state.copy(remainingTime = time)
                            }

                            // The check comes after the update, so "0:00" is written once before
                            // the loop ends.
                            if (remaining <= Duration.ZERO) {
                                break
                            }
                            delay(1.seconds)
                        }
                    }
            }

            // ── Channel 1: WebSocket realtime ─────────────────────────────────────
            AppLogger.log(msg = "Starting realtime WS channel")
            val bizId = viewModel.userDetailsStore.getCurrentUserDetails().businessId
            viewModel.realtimeSocketManager.connect(bizId, TransactionFilter.OnlineQr)

            // ── Channel 2: polling ────────────────────────────────────────────────
            AppLogger.log(msg = "Starting polling channel (interval=${OnlineQrViewModel.sessionTimeout})")
            viewModel.sessionData.pollJob?.cancel()
            viewModel.sessionData.pollJob =
                viewModel.viewModelScope.launch {
                    while (!viewModel.sessionData.cancelled.get()) {
                        // The wait comes first, so the first poll runs one interval after start,
                        // and a skipped round still waits a full interval.
                        delay(OnlineQrViewModel.sessionTimeout)
                        val sid = viewModel.sessionData.sessionId ?: continue
                        try {
                            val polled = viewModel.onlinePaymentsApi.getSession(sid)
                            val checkoutUrl = polled.checkoutUrl
                            val status = polled.status

                            // Each poll that returns a checkout url calls openCheckoutLink again,
                            // as the push handler does.
                            if (checkoutUrl != null) {
                                viewModel.openCheckoutLink()
                            }

                            // providerRef is kept only for an authorised status with a non-null
                            // reference, and it is stored before handleSessionStatus runs.
                            if (status == "authorised") {
                                polled.providerRef?.let { viewModel.sessionData.providerRef = it }
                            }
                            viewModel.handleSessionStatus(status, "poll")
                        } catch (e: Exception) {
                            AppLogger.log(level = Log.INFO, msg = "Poll failed (will retry): $e")
                        }
                    }
                }
        } catch (e: Exception) {
            AppLogger.logError(msg = "Failed to create online payment session", level = Log.INFO, throwable = e)
            AnalyticsLogger.logEvent(
                viewModel.onlinePaymentAnalytics.eventLogger,
                "online_payment_session_create_failed",
                "error" to e.message.orEmpty(),
            )
            viewModel.endSession(Failed(), "session_create_failed", sessionInvalidatedReason = "create")
        }
    }
}
