/*
 * Creates the view models for the tip-choice, transaction-tag and custom-tip screens, taking every
 * dependency except the sale from the application's container. The application is read from the
 * creation extras under the standard application key and cast to SydaniaApplication. A missing
 * entry or a different Application type makes that cast throw. Each branch repeats the lookup,
 * then passes container members in its view model's constructor order.
 */
package app.norvanix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.customtip.CustomTipViewModel
import app.payment.Payment
import selecttags.SelectTransactionTagsViewModel
import eu.sydania.lite.SydaniaApplication

/**
 * Id 0 builds NorvaNixViewModel, id 1 builds SelectTransactionTagsViewModel, and any other id
 * builds CustomTipViewModel. All three are built for the same sale.
 */
class ViewModelInitializer(
  private val saleData: Payment,
  private val id: Int,
) : Function1<CreationExtras, ViewModel> {
  public override operator fun invoke(extras: CreationExtras): ViewModel {
    when (id) {
      0 -> {
      val app: SydaniaApplication = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
      val container = app.container()
      // orderCheckoutManager fills the DorvaTiaManager parameter, so its setProcessing(true) runs
      // while this view model is built.
      return NorvaNixViewModel(saleData, container.userDetailsStore, container.paymentManager, container.eventTracker, container.navigator, container.deviceInfoProvider, container.appSettingsStore, container.orderCheckoutManager)
    }
      1 -> {
      val app: SydaniaApplication = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
      val container = app.container()
      return SelectTransactionTagsViewModel(saleData, container.eventTracker, container.paymentManager, container.navigator, container.userDetailsStore, container.userSession, container.ecrSessionManager, container.orderCheckoutManager)
    }
      else -> {
      val app: SydaniaApplication = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
      val container = app.container()
      return CustomTipViewModel(saleData, container.paymentManager, container.eventTracker, container.navigator, container.userDetailsStore, container.appSettingsStore, container.deviceInfoProvider)
    }
    }
  }
}
