package eu.sydania.lite.home.screens.online_payment.remote

import kotlinx.serialization.Serializable

/** A line of the basket shown on the customer's payment page (amounts in cents). */
@Serializable
data class OnlineSessionItem(val name: String, val quantity: Int, val unitPriceCents: Long)

/** A transaction tag and the option chosen for it. */
@Serializable
data class OnlineSessionTag(val name: String, val value: String)

/** online-payments/sessions: opens a payment page for the amount (cents). */
@Serializable
data class CreateOnlineSessionRequest(
    val businessId: String,
    val amountCents: Long,
    val tipCents: Long? = null,
    val surchargeCents: Long? = null,
    val reference: String? = null,
    val description: String? = null,
    val customerName: String? = null,
    val customerEmail: String? = null,
    val customerPhone: String? = null,
    val externalId: String? = null,
    val metadata: Map<String, String>? = null,
    val tags: List<OnlineSessionTag>? = null,
    val items: List<OnlineSessionItem>? = null,
    val sendReceipt: Boolean? = null,
    val sessionTimeoutMinutes: Int? = null,
)

/** wasCreated is false when the Idempotency-Key matched a session created before. */
@Serializable
data class OnlineSessionCreatedDto(
    val sessionId: String,
    val wasCreated: Boolean = true,
    val checkoutUrl: String? = null,
    val expiresAt: String? = null,
)

/** status: created, authorised, expired or cancelled. */
@Serializable
data class OnlineSessionDto(
    val sessionId: String,
    val status: String,
    val checkoutUrl: String? = null,
    val providerRef: String? = null,
    val expiresAt: String? = null,
)

@Serializable
data class OnlineSessionCancelledDto(val sessionId: String, val status: String)
