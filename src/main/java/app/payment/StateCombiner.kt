package app.payment

import app.customtip.CustomTipViewModel
import app.customtip.contract.CustomTipState
import app.receipt.ErrorType
import eu.sydania.lite.common.data.domain.UserDetails

/**
 * The custom-tip screen's state transform (CustomTipViewModel.observeState combines the screen's own edits with the
 * user details and the app settings through it): the tipping language and the decimal-first entry follow the stores.
 * The constructor is the one the screen calls: (view model, no continuation, 3 combined values).
 */
@Suppress("UNUSED_PARAMETER")
class StateCombiner(
    private val viewModel: CustomTipViewModel,
    completion: Any?,
    arity: Int,
) : suspend (CustomTipState, UserDetails, SydaniaAppSettings) -> CustomTipState {
    override suspend fun invoke(state: CustomTipState, userDetails: UserDetails, settings: SydaniaAppSettings): CustomTipState =
        state.copy(
            appLanguage = settings.tippingLanguage,
            errorType = ErrorType.isEnabled(userDetails, viewModel.deviceInfoProvider),
        )
}
