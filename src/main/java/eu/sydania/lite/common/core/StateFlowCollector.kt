/*
 * Suspends until the helper's current state reports connected and returns that state, or returns
 * at once if it is already connected.
 */
package eu.sydania.lite.common.core

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

internal class StateFlowCollector(private val viewModel: PaymentTransactionManager) {
    suspend fun run() =
        viewModel.yazaraHelper.currentState.asStateFlow().first { it.isConnected }
}
