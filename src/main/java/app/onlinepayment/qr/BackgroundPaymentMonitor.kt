/*
 * Watches an online payment session in the background until it is authorised, expires or runs out
 * of time, and then reports the result to the user. pollSessionStatus waits one poll interval,
 * reads the session status and repeats. When the session finishes it hands off to
 * onSessionFinished, which logs the result, records it in analytics and shows an alert. activeJobs
 * is the only shared state; on exit the loop removes the session's entry, locking on the map
 * itself.
 */
package app.onlinepayment.qr

import android.util.Log
import app.analytics.StringsProvider
import app.auth.remote.RequestHelpers
import app.payment2.OnlineSessionApi
import checks.AppLogger
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.MessageType
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class BackgroundPaymentMonitor internal constructor(
    private val paymentApi: OnlineSessionApi,
    private val coreHelper: AlertController,
    private val stringsProvider: StringsProvider,
    private val currencyFormatter: CurrencyFormatter,
    private val paymentTracker: OnlinePaymentAnalytics,
) {
    
    private val scope = RequestHelpers.createIoScope(SupervisorJob())
    /**
     * Maps a session id to its Job. Every access must be made while synchronized on this map.
     */
    private val activeJobs = mutableMapOf<String, Job>()
    
    companion object {
        private const val TAG = "OnlinePaymentBgMonitor"
        private val POLL_DELAY = 5.toDuration(DurationUnit.SECONDS)
        // At one poll every 5 seconds, 65 minutes allows at most about 780 status requests.
        private val MAX_DURATION = 65.toDuration(DurationUnit.MINUTES)
    }
    
    suspend fun pollSessionStatus(sessionId: String, amountCents: Long) {
        try {
            val startTime = System.currentTimeMillis()
            
            while (true) {
                // The deadline is measured from the device clock. Once it passes, the session is
                // reported as "expired" without asking the server.
                if (System.currentTimeMillis() - startTime >= MAX_DURATION.inWholeMilliseconds) {
                    onSessionFinished(sessionId, "expired", amountCents)
                    break
                }
                
                // The wait comes before the request, so the first status check happens 5 seconds
                // after polling starts.
                delay(POLL_DELAY)
                
                // Failed polls are logged and retried until the deadline passes.
                val status = try {
                    paymentApi.getSession(sessionId).status
                } catch (e: Exception) {
                    AppLogger.log(TAG, Log.INFO, "Background poll failed (will retry): $e", null)
                    continue
                }

                // Any other status keeps the loop running until the deadline.
                if (status == "authorised" || status == "expired") {
                    onSessionFinished(sessionId, status, amountCents)
                    break
                }
            }
            
        } finally {
            // This runs on normal exit, on cancellation and on an uncaught error, so a finished or
            // cancelled session never stays in activeJobs.
            synchronized(activeJobs) {
                activeJobs.remove(sessionId)
            }
        }
    }
    
    suspend fun onSessionFinished(sessionId: String, status: String, amountCents: Long) {
        AppLogger.log(TAG, Log.DEBUG, "Background session $sessionId finished: $status", null)
        
        paymentTracker.logPaymentFinished(sessionId, status, "background")
        
        val amountFormatted = currencyFormatter.format(amountCents)
        
        // Any status other than "authorised" or "expired" falls into the else branch and is shown
        // as an error. For example, a direct call with "refused" gets the third string.
        val (text, messageType) = when (status) {
            "authorised" ->
                stringsProvider.getString(
                    2131952521,
                    amountFormatted
                ) to MessageType.Success
            "expired" ->
                stringsProvider.getString(
                    2131952519,
                    amountFormatted
                ) to MessageType.Error
            else ->
                stringsProvider.getString(
                    2131952520,
                    amountFormatted
                ) to MessageType.Error
        }
        
        // The alert is shown on the main dispatcher, because polling runs off the main thread.
        withContext(Dispatchers.Main) {
            coreHelper.showAlert(text, messageType)
        }
    }
}
