/*
 * Starts sign-out in the background and runs each sign-out step under a time limit. logout reads
 * the refresh token on the calling thread, then launches logoutSequence in a long-lived IO scope
 * so the work outlives the caller. runLogoutStep runs a step in that same scope, logs its
 * exceptions instead of rethrowing them, and returns after at most the given Duration, so the
 * caller can move on even if a step hangs.
 */
package app.home.transactions

import navigator.AppNavigator
import navigation.SelectTransactionTagsStore
import app.auth.remote.AuthRepository
import app.callbacks.UserCallback
import app.auth.remote.RequestHelpers
import app.ecr.EcrListener
import checks.AppLogger
import app.payment.ErrorPresenter
import app.realtime.OrderSubmitter
import app.realtime.RemoteApiClient
import app.session.RegistrationApi
import app.settings.AppSettingsRepository
import app.settings.AuthTokenRepository
import app.settings.UserDetailsStore
import app.dorvatia.DorvaTiaManager
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.FileDownloader
import eu.sydania.lite.common.core.LogFileTree
import eu.sydania.lite.common.core.PaymentTransactionManager
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LogoutManager(
    internal val sydaniaNavigator: AppNavigator,
    internal val homeApi: RemoteApiClient,
    internal val registrationApi: RegistrationApi,
    internal val transactionsApi: OrderSubmitter,
    internal val authenticationApi: AuthRepository,
    internal val tagsSelectionStore: SelectTransactionTagsStore,
    internal val authTokensStore: AuthTokenRepository,
    internal val appSettingsStore: AppSettingsRepository,
    internal val userDetailsStore: UserDetailsStore,
    internal val transactionsRepository: TransactionsViewModel,
    internal val eventHandlers: List<@JvmSuppressWildcards UserCallback>,
    internal val fileDownloader: FileDownloader,
    internal val paymentTransactionManager: PaymentTransactionManager,
    deviceInfoProvider: DeviceInfoProvider,
    internal val logExtractionHelper: LogFileTree,
    internal val dorvaTiaManager: DorvaTiaManager,
    internal val ecrListener: EcrListener,
    internal val catalogRepository: ErrorPresenter,
) {

    /**
     * Shared by logout and every runLogoutStep call; nothing in this class cancels it, so a step
     * that timed out keeps running here.
     */
    private val scope = RequestHelpers.createIoScope(SupervisorJob())

    fun logout() {
        // Read before launching so the sequence still holds the token after steps clear the token
        // store.
        val refreshToken = authTokensStore.getAuthTokens().refreshToken
        scope.launch { logoutSequence(refreshToken) }
    }

    /** Tells the UI that logout began (the stores are cleared by then): back to the sign-in screen, no action pending. */
    internal fun onLogoutStarted() = DeferredStartCoroutine(this).run()

    internal companion object {
        // Ready-made limits for runLogoutStep's Duration parameter, from shortest to longest.
        val shortTimeout = 5.toDuration(DurationUnit.SECONDS)
        val mediumTimeout = 15.toDuration(DurationUnit.SECONDS)
        val longTimeout = 30.toDuration(DurationUnit.SECONDS)
    }

    /** Runs [step] in [scope], logging its failure; stops waiting for it after [timeout]. */
    suspend fun runLogoutStep(
        name: String,
        timeoutMillis: Duration,
        step: suspend () -> Unit,
    ) {
        AppLogger.info("Logout step '$name' started")
        // When the step throws an Exception, the catch makes the deferred finish with Unit, so
        // await below does not rethrow it.
        val deferred = scope.async {
            try {
                step()
            } catch (e: Exception) {
                AppLogger.warn("Logout step '$name' failed", e)
            }
        }
        // A timeout cancels only the waiting, not the step: with mediumTimeout, a 20-second step
        // gives null after 15 seconds and the warning is logged, while the step goes on in scope;
        // a finished or failed step gives Unit.
        val result = withTimeoutOrNull(timeoutMillis) { deferred.await() }
        if (result == null) AppLogger.warn("Logout step '$name' timed out after $timeoutMillis, continuing without it")
    }
}
