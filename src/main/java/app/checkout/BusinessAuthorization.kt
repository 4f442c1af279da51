package app.checkout

import app.main.state.AuthorizationState
import app.main.state.Authorized
import app.main.state.Unauthorized
import app.main.state.Unknown
import app.remoteconfig.RemoteConfig
import eu.sydania.lite.common.data.domain.BusinessStatus

/**
 * Whether the business may take payments, as the checkout shows it (CheckoutDataLoader): verified by the acquirer
 * (the sales' own check), refused by it or switched off, or still under review.
 */
@Suppress("UNUSED_PARAMETER")
fun errorStateOf(status: BusinessStatus, remoteConfig: RemoteConfig): AuthorizationState = when (status) {
    BusinessStatus.VerifiedByAcquirer -> Authorized
    BusinessStatus.RejectedByAcquirer, BusinessStatus.DISABLED, BusinessStatus.LOCKED -> Unauthorized(status.name, status.number)
    else -> Unknown
}
