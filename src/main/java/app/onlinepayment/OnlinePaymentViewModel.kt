package app.onlinepayment

import androidx.lifecycle.ViewModel
import app.onlinepayment.qr.OnlinePaymentAnalytics
import navigator.AppNavigator

/**
 * The online payment screen's view model as app.ui.lambdas.DispatchLambda kind 16 builds it, from the container's
 * navigator and online payment analytics. No screen reads it.
 */
class OnlinePaymentViewModel(
    internal val navigator: AppNavigator,
    internal val analytics: OnlinePaymentAnalytics,
) : ViewModel()
