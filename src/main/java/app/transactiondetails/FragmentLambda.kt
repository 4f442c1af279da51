/*
 * Supplies the transaction details fragment's no-argument callbacks, chosen by index. Some indexes
 * return objects: the navigation key, a view model factory built from the key's transaction, the
 * currency formatter, the alert controller, or the back click dispatcher. Others forward a UI
 * event to the view model and return Unit. Indexes 2 onward read fragment state only when invoked,
 * so they need an attached fragment whose key and view model are ready.
 */
package app.transactiondetails

import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.coordinator.BackstackAccess
import app.events.AdminCodeDismissed
import app.events.PrimaryActionClicked
import app.events.SecondaryActionClicked
import app.extensions.appComponent
import app.navigation.getKey
import eu.sydania.lite.common.core.BackClickDispatcher

/** Parameterless callbacks of [TransactionDetailsFragment], selected by [index]. */
class FragmentLambda(private val fragment: TransactionDetailsFragment, private val index: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> fragment.getKey<TransactionDetailsKey>()
            1 -> {
                fragment.viewModel.onEvent(AdminCodeDismissed)
                Unit
            }
            2 -> {
                // The transaction is read once, when invoke runs, and captured by the initializer.
                // Every view model the factory creates gets that same transaction.
                val transaction = fragment.key.transaction
                viewModelFactory {
                    initializer {
                        TransactionDetailsViewModel(transaction)
                    }
                }
            }
            3 -> {
                fragment.viewModel.onEvent(PrimaryActionClicked)
                Unit
            }
            4 -> {
                fragment.viewModel.onEvent(SecondaryActionClicked)
                Unit
            }
            5 -> fragment.appComponent.currencyFormatter
            6 -> fragment.appComponent.alertController
            else -> {
                // The dispatcher must be registered in one of the tracked scopes before it is looked up
                val serviceTag = BackClickDispatcher::class.java.name
                // Walks every scope tag, stopping at the first scope that holds a service under
                // the dispatcher's class name. If no scope holds it, this throws
                // IllegalStateException before the lookup is tried.
                val scopes = BackstackAccess.from(fragment).backstack.scopes
                var found = false
                for (scopeTag in scopes.scopeTags()) {
                    val scope = scopes.findScope(scopeTag)
                    if (scope != null && scope.services.hasService(serviceTag)) {
                        found = true
                        break
                    }
                }
                if (!found) {
                    throw IllegalStateException("Expected BackClickDispatcher")
                }
                // The lookup is by the same class-name tag checked above. The cast assumes the
                // registered service is a BackClickDispatcher.
                BackstackAccess.from(fragment).backstack
                    .lookupService(BackClickDispatcher::class.java.name) as BackClickDispatcher
            }
        }
    }

}
