/*
 * Chooses the concrete WtaPaymentMessage subtype for each incoming JSON object by reading its
 * "action" string, so that kotlinx.serialization can decode payment messages through one shared
 * entry point.
 */
package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import payment.WtaPaymentMessage
import kotlin.reflect.KClass

class ActionMessageSerializer(kClass: KClass<WtaPaymentMessage>) : JsonContentPolymorphicSerializer<WtaPaymentMessage>(
    kClass
) {
    companion object {
        /**
         * Exposes the shared instance to Java as a static field instead of a getter.
         */
        @JvmField
        val DEFAULT = ActionMessageSerializer(WtaPaymentMessage::class)
    }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<WtaPaymentMessage> {
        // For example, {"action":"pong"} decodes as PongMessage; a missing action or an unknown
        // one ends in the thrown Exception, and a non-object element fails in jsonObject.
        return when (element.jsonObject["action"]?.jsonPrimitive?.content) {
            "pong" -> PongMessage.serializer()
            "abortPayment" -> AbortTransaction.serializer()
            "initiatePayment" -> InitTransaction.serializer()
            "onlinePaymentUpdate" -> OnlineSessionUpdatedMessage.serializer()
            else -> throw Exception("ERROR: No Serializer found. Serialization failed.")
        }
    }
}
