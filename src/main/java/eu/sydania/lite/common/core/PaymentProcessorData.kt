/*
 * Serializable holder for an optional processor name; a missing field decodes to null.
 */
package eu.sydania.lite.common.core

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
internal data class PaymentProcessorData(
    val processor: String? = null
)
