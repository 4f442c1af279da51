/*
 * Holds the partner reference and response code from a mock-transaction reply; either may be null.
 */
package eu.sydania.lite.common.core

data class MockTransactionSyncResult(
    val partnerReferenceId: String?,
    val responseCode: String?
)
