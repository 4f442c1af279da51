/*
 * Builds the sheet's state from the stored user details and device ID, then keeps it current. The
 * constructor computes an initial state once from the current details, and init logs one analytics
 * event from it. Two collectors in the view model scope then update the private state flow
 * whenever a payment processor or new user details arrive. The screen reads the result through
 * observeState.
 */
package app.bravedor

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.analytics.logEvent
import app.home.transactions.AnalyticsLogger
import app.settings.UserDetailsStore
import app.utils.getShortDisplayIdOrDefault
import eu.sydania.lite.common.core.DeviceInfoProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class BraveDorViewModel(
    private val userDetailsStore: UserDetailsStore,
    private val deviceInfoProvider: DeviceInfoProvider,
    homeAnalytics: AnalyticsLogger
) : BaseViewModel<BraveDorViewState>(
    userDetailsStore.currentUserDetails.let { userDetails ->
        BraveDorViewState(
            portalUrl = userDetails.posRt.portalUrl,
            terminalId = userDetails.getShortDisplayIdOrDefault(
                deviceInfoProvider.deviceId
            ),
            contractNumber = userDetails.posRt.mid,
            acquirerCountry = userDetails.posRt.acquirerCountry,
            acquirerFiscalCode = userDetails.posRt.acquirerFiscalCode,
            acquirerLegalName = userDetails.posRt.acquirerLegalName
        )
    }
) {

    private val state = MutableStateFlow(initialState)
    init {
        // Fires once per view model instance, using the initial values; null fields are sent as
        // empty strings.
        homeAnalytics.analytics.logEvent(
            "pos_rt_details_opened",
            "portal_url" to state.value.portalUrl.orEmpty(),
            "contract_number" to state.value.contractNumber.orEmpty(),
            "acquirer_country" to state.value.acquirerCountry.orEmpty(),
            "acquirer_fiscal_code" to state.value.acquirerFiscalCode.orEmpty(),
            "acquirer_legal_name" to state.value.acquirerLegalName.orEmpty()
        )
        // Only non-null processors pass; each one recomputes just the terminal ID from the current
        // details, leaving the other five fields as they are.
        deviceInfoProvider.paymentProcessor.asStateFlow().filterNotNull()
            .onEach {
                // update retries its transform until the compare-and-set succeeds, so the two
                // collectors cannot overwrite each other's changes.
                state.update {
                    it.copy(
                        terminalId = userDetailsStore.currentUserDetails.getShortDisplayIdOrDefault(
                            deviceInfoProvider.deviceId
                        )
                    )
                }
            }.launchIn(viewModelScope)
        // Each non-null details emission refreshes all six fields at once; both collectors stop
        // when viewModelScope is cancelled.
        userDetailsStore.userDetailsFlow.filterNotNull().onEach { userDetails ->
            state.update {
                it.copy(
                    portalUrl = userDetails.posRt.portalUrl,
                    terminalId = userDetails.getShortDisplayIdOrDefault(deviceInfoProvider.deviceId),
                    contractNumber = userDetails.posRt.mid,
                    acquirerCountry = userDetails.posRt.acquirerCountry,
                    acquirerFiscalCode = userDetails.posRt.acquirerFiscalCode,
                    acquirerLegalName = userDetails.posRt.acquirerLegalName
                )
            }
        }.launchIn(viewModelScope)
    }

    // Exposes a read-only view of the private flow.
    override fun observeState(): Flow<BraveDorViewState> = state.asStateFlow()

    /** The sheet's actions (BraveDorScreen): it has none, the details only show. */
    fun handleAction(action: BraveDorAction) {}

    companion object
}
