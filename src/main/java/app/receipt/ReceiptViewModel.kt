package app.receipt

import androidx.lifecycle.ViewModel
import app.callbacks.AnalyticsLogger
import app.config.ConfigUpdateManager
import app.home.transactions.TransactionsViewModel
import app.payment2.OnlineSessionApi
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.LocaleConfig

/** The receipt screen's view model; built by app.cart.ScreenLambdas kind 5 from the container. No file reads a member of it. */
internal class ReceiptViewModel(
    val analytics: AnalyticsLogger,
    val userRepository: OnlineSessionApi,
    val deviceInfoProvider: DeviceInfoProvider,
    val cartRepository: TransactionsViewModel,
    val localeConfig: LocaleConfig,
    val receiptPrinter: ConfigUpdateManager,
) : ViewModel()
