/*
 * Holds the change-name form state and handles its three kinds of action. Text edits store the new
 * name and recompute whether the button is enabled. A button click submits the trimmed names.
 * While it runs, showProgress is set. Inside viewModelScope it calls the API, saves the returned
 * user, replaces the navigation root with the resolved startup state, then clears progress. On
 * error only progress is cleared. State lives in a MutableStateFlow seeded from initialState, and
 * observeState exposes it read-only.
 */
package changename

import android.support.v4.media.a_2
import androidx.lifecycle.viewModelScope
import app.settings.SharedHelper
import app.settings.UserDetailsStore
import errorhandling.SydaniaErrorCode
import eu.sydania.lite.common.core.StartupStateResolver
import app.home.transactions.AnalyticsLogger
import app.realtime.RemoteApiClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nameform.ChangeNameCtaClicked
import app.profile.ChangeNameViewState
import app.profile.FirstNameTextChanged
import app.profile.LastNameTextChanged
import navigator.AppNavigator
import app.analytics.logEvent
import app.base.BaseViewModel

internal class ChangeNameViewModel(
    private val sydaniaNavigator: AppNavigator,
    private val homeAnalytics: AnalyticsLogger,
    private val errorHandler: SharedHelper,
    private val homeApi: RemoteApiClient,
    private val userDetailsStore: UserDetailsStore,
    private val rootKeyResolver: StartupStateResolver,
) : BaseViewModel<ChangeNameViewState>(ChangeNameViewState("", "", false, false)) {

    val state: MutableStateFlow<ChangeNameViewState> = MutableStateFlow(initialState)

    override fun observeState(): Flow<ChangeNameViewState> = state.asStateFlow()

    fun handleAction(action: a_2) {
        if (action == ChangeNameCtaClicked) {
            homeAnalytics.tracker.logEvent("change_name_click_cta")

            // Names are read and trimmed before the coroutine starts, so edits made while the
            // request runs do not change what is sent.
            val firstName = currentState.firstName.trim()
            val lastName = currentState.lastName.trim()
            state.update { it.copy(showProgress = true) }
            viewModelScope.launch {
                errorHandler.newException(SydaniaErrorCode.ChangeNameError) {
                    val user = homeApi.changeUserName(firstName, lastName)
                    // The server's answer (the user with the new name) replaces the stored user data.
                    userDetailsStore.saveUserData(user)
                    // Runs only after saveUserData returns, so the new root is resolved after the
                    // stored user has been replaced.
                    sydaniaNavigator.replaceRoot(rootKeyResolver.resolveState())
                    state.update { it.copy(showProgress = false) }
                }.withOnError {
                    state.update { current -> current.copy(showProgress = false) }
                }.handle()
            }
            return
        }
        if (action is FirstNameTextChanged) {
            state.update {
                it.copy(
                    firstName = action.newFirstName,
                    ctaEnabled = isValidName(action.newFirstName, currentState.lastName)
                )
            }
            return
        }
        if (action is LastNameTextChanged) {
            state.update {
                it.copy(
                    lastName = action.newLastName,
                    ctaEnabled = isValidName(currentState.firstName, action.newLastName)
                )
            }
            return
        }
        // Any action other than the three above ends here.
        throw NoWhenBranchMatchedException()
    }

    public companion object {
        /**
         * Both names need at least two characters, counted before trimming. ("Jo", "Li") gives
         * true, and ("J", "Lee") gives false.
         */
        fun isValidName(firstName: String, lastName: String): Boolean {
            return firstName.length >= 2 && lastName.length >= 2
        }
    }
}
