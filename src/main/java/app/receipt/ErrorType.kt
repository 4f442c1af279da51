package app.receipt

import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.data.domain.UserDetails

/**
 * Common base of the app's typed outcomes: the payment errors in app.payment, and the intents of
 * the report and tag screens.
 */
abstract class ErrorType {
    companion object {
        /**
         * Whether amounts are typed decimal-first (from the cents up, shown as "0.00"), as the business's payment
         * settings say; the calculator, tip and custom-tip screens ask it for this device.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun isDepositAllowed(userDetails: UserDetails, deviceInfoProvider: DeviceInfoProvider): Boolean =
            userDetails.saleSettings.decimalFirstAmountEntry

        /** The same rule under the custom-tip screen's name. */
        @JvmStatic
        fun isEnabled(userDetails: UserDetails, deviceInfoProvider: DeviceInfoProvider): Boolean =
            isDepositAllowed(userDetails, deviceInfoProvider)
    }
}
