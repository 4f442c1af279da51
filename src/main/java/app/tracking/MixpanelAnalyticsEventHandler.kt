package app.tracking

import android.content.Context
import app.callbacks.AmountStrikeContent
import app.callbacks.UserCallback
import checks.AppLogger
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.data.domain.UserDetails

/**
 * The product-analytics handler of the analytics logger. The analytics service's SDK is not on the class path,
 * so the events go to the app's log under the tag "Mixpanel", tagged with the device and, once signed in, the user.
 */
class MixpanelAnalyticsEventHandler(
    private val context: Context,
    private val deviceInfoProvider: DeviceInfoProvider,
) : UserCallback {
    /** The signed-in user's email, empty after a reset. */
    private var distinctId = ""

    override fun onStateChanged(amountStrikeContent: AmountStrikeContent) {
        val device = deviceInfoProvider.getDeviceInformation().id
        AppLogger.d("${amountStrikeContent.label} ${amountStrikeContent.details.orEmpty()} device=$device user=$distinctId", TAG)
    }

    override fun onRetry() {
        distinctId = ""
    }

    override fun onUserDetails(userDetails: UserDetails) {
        AppLogger.d("user ${userDetails.userId} of business ${userDetails.businessId} (${context.packageName})", TAG)
    }

    override fun onErrorMessage(message: String) {}

    override fun onSuccessMessage(message: String) {
        distinctId = message
    }

    override fun setDescription(description: String) {}

    private companion object {
        const val TAG = "Mixpanel"
    }
}
