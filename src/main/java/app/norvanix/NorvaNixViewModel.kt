/*
 * Holds the tip-choice screen's state and turns user events into analytics, navigation and
 * settings updates. The starting state is built from store snapshots, with an empty name and no
 * options. A collector started in init refills name, amount, options and language each time user
 * details or app settings emit. No-tip and option clicks go through a ClickEnabler, while custom
 * tip and language changes are handled directly.
 */
package app.norvanix

import androidx.lifecycle.viewModelScope
import app.actions.ShowPartnerItem
import navigator.AppNavigator
import app.deferred.ClickHandler
import app.home.transactions.AnalyticsLogger
import app.base.BaseViewModel
import app.payment.AppLanguage
import app.payment.CustomTipOption
import app.payment.Payment
import app.payment.RoundUpTipOption
import app.payment.TipButtonType
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import app.settings.UserDetailsHelpers
import app.analytics.logEvent
import app.ui.lambdas.ActionDispatcher2
import app.dorvatia.DorvaTiaManager
import eu.sydania.lite.common.core.ClickEnabler
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.data.domain.CustomTipButton
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NorvaNixViewModel(
  internal val saleData: Payment,
  userDetailsStore: UserDataRepository,
  internal val paymentsManager: PaymentTransactionManager,
  internal val homeAnalytics: AnalyticsLogger,
  internal val sydaniaNavigator: AppNavigator,
  deviceInfoProvider: DeviceInfoProvider,
  private val appSettingsStore: AppSettingsRepository,
  dorvaTiaManager: DorvaTiaManager,
) : BaseViewModel<NorvaNixViewState>(initialViewState(saleData, userDetailsStore, appSettingsStore)) {
  /**
   * Receives the no-tip and option clicks, each with an event name and a handler.
   */
  private val eventQueue: ClickEnabler = ClickEnabler()

  /**
   * Seeded from initialState; observeState exposes this flow read-only, and only the collector in
   * init updates it.
   */
  private val state: MutableStateFlow<NorvaNixViewState> = MutableStateFlow(initialState)

  init {
    dorvaTiaManager.setProcessing(true)
    // Recompute the tip options whenever the user details or the app settings change.
    combine(userDetailsStore.userDetails, appSettingsStore.settingsFlow) { userDetails, settings -> Pair(userDetails, settings) }
      .onEach { (userDetails, settings) ->
        state.update { current ->
          val tipSettings = userDetails.tipSettings
          val originalSaleAmount = saleData.totalAmount()
          val percentages = buildList {
            add(tipSettings.preset1)
            add(tipSettings.preset2)
            // The third preset is dropped when it is hidden, so there are either two or three
            // options.
            if (!tipSettings.hidePercentage3) {
              add(tipSettings.preset3)
            }
          }
          // Only the tippable part is tipped and the result is rounded. For example, a total of
          // 1005 with nothing non-tippable and a preset of 15 gives 1005 * 15 / 100 = 150.75,
          // which becomes 151.
          val tipOptions = percentages.map { percentage ->
            TipOption(percentage, ((saleData.totalAmount() - saleData.nonTippableAmount) * percentage / 100).roundToLong())
          }
          // The last five fields are copied from the current state. Changes to those tip settings
          // after construction never reach them, even though the option list reads the fresh
          // settings.
          NorvaNixViewState(
            UserDetailsHelpers.displayName(userDetails),
            originalSaleAmount,
            tipOptions,
            settings.tippingLanguage,
            current.isA35,
            current.hidePercentage3,
            current.showCalculatedTip,
            current.customTipButtonDisabled,
            current.customTipButtonType,
          )
        }
      }
      .launchIn(viewModelScope)
  }

  public override fun observeState(): Flow<NorvaNixViewState> {
    return state.asStateFlow()
  }

  /**
   * Any NorvaNixEvent other than the four handled kinds throws NoWhenBranchMatchedException.
   */
  public fun onAction(event: NorvaNixEvent) {
    if (event == NoTipAction) {
      eventQueue.handleClick("choose_tip_click_no_tip", ClickHandler(this, 27))
    } else if (event is ClickOption) {
      eventQueue.handleClick("choose_tip_click_option", ActionDispatcher2(18, this, event))
    } else if (event == CustomTipAction) {
      val internalSessionId: String = saleData.internalSessionId
      // Logs the sale's session id, then launches on the navigator's own scope, not on
      // viewModelScope.
      logEvent(homeAnalytics.analytics, "choose_tip_click_custom", Pair("internal_session_id", internalSessionId))
      val navigator: AppNavigator = sydaniaNavigator
      navigator.scope.launch { ShowPartnerItem(navigator, saleData) }
    } else {
      if (event !is ChangeLanguage) {
        throw NoWhenBranchMatchedException()
      }

      val currentLanguage: AppLanguage = appSettingsStore.currentSettings().tippingLanguage
      val newLanguage: AppLanguage = event.language
      // Choosing the language already in use does nothing: nothing is logged or stored.
      if (currentLanguage != newLanguage) {
        viewModelScope.launch {
          homeAnalytics.logTippingLanguageChanged(currentLanguage, newLanguage, "choose_tip")
          appSettingsStore.setTippingLanguage(newLanguage)
        }
      }
    }

  }

  public companion object {
    /**
     * Builds the state used before the collector's first emission, from the stores' current
     * snapshots rather than their flows.
     */
    private fun initialViewState(
      saleData: Payment,
      userDetailsStore: UserDataRepository,
      appSettingsStore: AppSettingsRepository,
    ): NorvaNixViewState {
      val originalSaleAmount: Long = saleData.totalAmount()
      val screenLanguage: AppLanguage = appSettingsStore.currentSettings().tippingLanguage
      val hidePercentage3: Boolean = userDetailsStore.currentUserDetails.tipSettings.hidePercentage3
      val showCalculatedTip: Boolean = userDetailsStore.currentUserDetails.tipSettings.showCalculatedTip
      val customTipButtonDisabled: Boolean = userDetailsStore.currentUserDetails.tipSettings.customTipButtonDisabled
      val customTipButtonType: CustomTipButton = userDetailsStore.currentUserDetails.tipSettings.customTipButtonType
      // Only the second button type shows the custom tip option; the others round up.
      val tipButtonType: TipButtonType = when (customTipButtonType.ordinal) {
        0, 2 -> RoundUpTipOption
        1 -> CustomTipOption
        else -> throw NoWhenBranchMatchedException()
      }

      // isA35 starts false, and nothing in this class changes it afterwards.
      return NorvaNixViewState("", originalSaleAmount, emptyList(), screenLanguage, false, hidePercentage3, showCalculatedTip, customTipButtonDisabled, tipButtonType)
    }

  }
}
