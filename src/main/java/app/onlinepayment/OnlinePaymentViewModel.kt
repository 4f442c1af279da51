package app.onlinepayment

import androidx.lifecycle.ViewModel
import app.onlinepayment.qr.OnlinePaymentAnalytics
import navigator.AppNavigator

/**
 * The online-payment entry's view model, as DispatchLambda kind 16 builds it from the container (the navigator and
 * the online-payment analytics); no file reads a member of it yet.
 */
class OnlinePaymentViewModel(val navigator: AppNavigator, val analytics: OnlinePaymentAnalytics) : ViewModel()
