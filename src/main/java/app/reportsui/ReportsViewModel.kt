package app.reportsui

import androidx.lifecycle.ViewModel
import app.callbacks.AnalyticsLogger
import app.realtime.OrderSubmitter
import app.realtime.RealtimeSocketManager
import app.settings.AppSettingsRepository

/** The reports list's view model; built by app.cart.ScreenLambdas kind 21 from the container. No file reads a member of it. */
class ReportsViewModel(
    val reportsRepository: OrderSubmitter,
    val analytics: AnalyticsLogger,
    val orderRepository: RealtimeSocketManager,
    val appPreferences: AppSettingsRepository,
) : ViewModel()
