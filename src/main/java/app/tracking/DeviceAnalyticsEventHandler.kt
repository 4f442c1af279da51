package app.tracking

import app.callbacks.AmountStrikeContent
import app.callbacks.UserCallback
import checks.AppLogger
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.data.domain.UserDetails

/** The analytics handler that logs every event with the device's id and type. */
class DeviceAnalyticsEventHandler(private val deviceInfoProvider: DeviceInfoProvider) : UserCallback {
    override fun onStateChanged(amountStrikeContent: AmountStrikeContent) {
        val info = deviceInfoProvider.getDeviceInformation()
        AppLogger.d("${amountStrikeContent.label} ${amountStrikeContent.details.orEmpty()} on ${info.deviceType} ${info.id}", "DeviceEvents")
    }

    override fun onRetry() {}

    override fun onUserDetails(userDetails: UserDetails) {}

    override fun onErrorMessage(message: String) {}

    override fun onSuccessMessage(message: String) {}

    override fun setDescription(description: String) {}
}
