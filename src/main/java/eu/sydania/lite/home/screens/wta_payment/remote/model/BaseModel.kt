package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.Serializable

/** The data of a web-to-app payment update, with the parameters its analytics event carries. */
@Serializable
abstract class BaseModel {
    open fun toEventParams(): Map<String, Any?> = emptyMap()

    open fun toAnalyticsParams(): Map<String, String?> = emptyMap()
}
