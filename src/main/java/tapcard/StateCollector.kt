/*
 * Calling it suspends while it emits a TapCardState into TapCardViewModel's mutableState.
 */
package tapcard

import tapcard.state.TapCardState

internal class StateCollector(private val tapCardViewModel: TapCardViewModel) {

    suspend operator fun invoke(value: TapCardState) = tapCardViewModel.mutableState.emit(value)

}
