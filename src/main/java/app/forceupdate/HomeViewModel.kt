package app.forceupdate

import app.home.transactions.AnalyticsLogger
import navigator.AppNavigator as AppRepository
import app.analytics.StringsProvider
import eu.sydania.lite.common.core.HomeRepository
import app.model.ParcelableRecord
import app.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class HomeViewModel(
    val updateState: ParcelableRecord,
    val homeAnalytics: AnalyticsLogger,
    val navigator: AppRepository,
    val manualUpdater: HomeRepository,
    val helpCenterUrlProvider: StringsProvider
) :
    BaseViewModel<ForceUpdateViewState>(initialState = ForceUpdateViewState(updateState = updateState)) {

    /**
     * The view model's own mutable state. It is seeded from uiStateInit and exposed read-only
     * through stateFlow.
     */
    val viewState = MutableStateFlow(initialState)

    /**
     * Download-state collection starts as soon as the view model is constructed. It runs in
     * viewModelScope and is cancelled when the view model is cleared.
     */
    init {
        subscribeFlows()
    }

    override fun observeState(): Flow<ForceUpdateViewState> = viewState.asStateFlow()

    /** The screen's state as ForceUpdateScreen collects it. */
    fun updateState(): StateFlow<ForceUpdateViewState> = viewState.asStateFlow()

    private fun subscribeFlows() {
        viewModelScope.launch {
            HomeStateObserver(this@HomeViewModel).invoke()
        }
    }

    companion object
}
