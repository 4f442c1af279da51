package dependencies

import app.main.AppContainer
import app.payment.Payment
import eu.sydania.lite.common.core.inject
import selecttags.SelectTransactionTagsViewModel

/**
 * Builds the view models whose factories take only their screen's arguments (SelectTransactionTagsViewModel.factory):
 * the rest comes from the application's container, registered in SydaniaApplication's Koin module.
 */
object ViewModelDependencies {
    internal fun selectTransactionTagsViewModel(saleData: Payment): SelectTransactionTagsViewModel {
        val container = inject<AppContainer>()
        return SelectTransactionTagsViewModel(
            saleData,
            container.eventTracker,
            container.paymentManager,
            container.navigator,
            container.userDetailsStore,
            container.userSession,
            container.ecrSessionManager,
            container.orderCheckoutManager,
        )
    }
}
