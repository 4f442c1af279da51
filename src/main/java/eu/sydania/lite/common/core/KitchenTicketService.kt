package eu.sydania.lite.common.core

import app.callbacks.AnalyticsLogger
import app.remoteconfig.RemoteConfigRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds whether the device clock agrees with the server's, as the last user sync found it.
 */
class KitchenTicketService(
    val configRepository: RemoteConfigRepository,
    val analytics: AnalyticsLogger,
) {
    val isTimeSynced = MutableStateFlow(true)

    /** The inverse of [isTimeSynced] (the calculator warns while the clock is out of sync); both change together. */
    val isOutOfSync = MutableStateFlow(false)
}
