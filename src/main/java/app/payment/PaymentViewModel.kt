package app.payment

import androidx.lifecycle.ViewModel
import app.callbacks.AnalyticsLogger
import app.home.transactions.TransactionsViewModel
import app.payment2.OnlineSessionApi
import eu.sydania.lite.common.core.ConnectivityMonitor
import eu.sydania.lite.common.core.PaymentTransactionManager

/** The payment screen's view model; built by app.cart.ScreenLambdas kind 11 from the container. No file reads a member of it. */
internal class PaymentViewModel(
    val analytics: AnalyticsLogger,
    val paymentManager: PaymentTransactionManager,
    val crashReporter: app.analytics2.AnalyticsLogger,
    val cartRepository: TransactionsViewModel,
    val userRepository: OnlineSessionApi,
    val connectivityMonitor: ConnectivityMonitor,
) : ViewModel()
