/*
 * Holds processor selection state, which is seeded once from app settings when the view model is
 * built. The initial state lists every processor except UNRECOGNIZED and takes the current and
 * selected processors from settings. observeState exposes a read-only view of a MutableStateFlow
 * that starts at the base class's initialState.
 */
package app.selectprocessor

import app.settings.AppSettingsRepository
import navigator.AppNavigator
import app.home.transactions.AnalyticsLogger
import app.base.BaseViewModel
import app.base.ViewState
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal class SelectProcessorViewModel(
  private val appSettingsStore: AppSettingsRepository,
  private val navigator: AppNavigator,
  private val homeAnalytics: AnalyticsLogger,
  private val alertPresenter: AlertController
) : BaseViewModel<SelectProcessorState>(
  createInitialState(appSettingsStore)
) {

  private val stateFlow: MutableStateFlow<SelectProcessorState> =
    MutableStateFlow(initialState)

  override fun observeState(): Flow<SelectProcessorState> = stateFlow.asStateFlow()

  /** What the screen collects. */
  val state: StateFlow<SelectProcessorState> = stateFlow.asStateFlow()

  /**
   * A pick only marks the choice as pending when it differs from the processor the settings hold;
   * Submit saves the pick and goes back.
   */
  fun handleAction(action: SelectProcessorAction) {
    when (action) {
      is SelectProcessor -> stateFlow.update {
        it.copy(selectedProcessor = action.paymentProcessor, isProcessorPendingState = action.paymentProcessor != it.serverProcessor)
      }
      SelectProcessorAction.Submit -> viewModelScope.launch {
        val picked = stateFlow.value.selectedProcessor
        appSettingsStore.saveLocalPaymentProcessor(picked)
        stateFlow.update { it.copy(serverProcessor = picked, isProcessorPendingState = false) }
        navigator.navigateBack()
      }
    }
  }

  companion object {}
}

private fun createInitialState(appSettingsStore: AppSettingsRepository): SelectProcessorState {
  // Leaving out UNRECOGNIZED keeps it from appearing as a dropdown option.
  val processors = LocalPaymentProcessor.values().filter { it != LocalPaymentProcessor.UNRECOGNIZED }
  // selectedProcessor and serverProcessor both start from localPaymentProcessor, while
  // paymentProcessor comes from a different settings field.
  return SelectProcessorState(
    processors = processors,
    paymentProcessor = appSettingsStore.currentSettings().paymentProcessor,
    selectedProcessor = appSettingsStore.currentSettings().localPaymentProcessor,
    serverProcessor = appSettingsStore.currentSettings().localPaymentProcessor,
    isProcessorPendingState = false,
  )
}
