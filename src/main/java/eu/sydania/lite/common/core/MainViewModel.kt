/*
 * Exposes one UI state merged from the repository's payment state and the presenter's errors,
 * taking whichever emitted last; collection starts at construction in the model's own scope,
 * beginning from Idle. activity must be assigned before it is read.
 */
package eu.sydania.lite.common.core

import app.auth.remote.RequestHelpers
import app.payment.ErrorPresenter
import app.payment.PaymentState
import eu.sydania.lite.MainActivity
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn

class MainViewModel(
    val repository: HomeRepository,
    errorPresenter: ErrorPresenter
) {
    val scope = RequestHelpers.createIoScope(SupervisorJob())

    val uiState: StateFlow<PaymentState> = merge(repository.state, errorPresenter.errors)
        .stateIn(scope, SharingStarted.Eagerly, PaymentState.Idle)

    lateinit var activity: MainActivity
}
