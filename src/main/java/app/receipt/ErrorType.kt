package app.receipt

import eu.sydania.lite.common.core.DeviceInfoProvider
import io.ktor.client.plugins.websocket.ClientWebSocketSession
import io.ktor.serialization.WebsocketContentConverter
import io.ktor.serialization.suitableCharset
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import io.ktor.websocket.serialization.sendSerializedBase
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

        /** Sends [data] as one frame made by [converter] (the websocket plugin's), in the charset the request asked for. */
        @OptIn(InternalAPI::class)
        @JvmStatic
        suspend fun sendSerialized(session: ClientWebSocketSession, data: Any?, typeInfo: TypeInfo, converter: WebsocketContentConverter) =
            session.sendSerializedBase(data, typeInfo, converter, session.call.request.headers.suitableCharset())
    }
}
