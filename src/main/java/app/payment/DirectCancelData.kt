/*
 * Parcelable cancel data for a flow that defaults to Direct. Every field has a default, and each
 * new instance gets a random UUID session id unless one is given.
 */
package app.payment

import app.callbacks.TrxFlow
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class DirectCancelData(
    val trxAmountCents: Long,
    override val debug: Boolean = false,
    override val trxFlow: TrxFlow = TrxFlow.Direct,
    override val extraAuthentication: Boolean = false,
    override val showResult: Boolean = true,
    override val internalSessionId: String = UUID.randomUUID().toString()
) : ImageAttachment() {

    /**
     * This and the two functions below only return the matching constructor flags unchanged.
     */
    val isDebug: Boolean
        get() = debug

    fun isExtraAuthentication(): Boolean {
        return extraAuthentication
    }

    fun isShowResult(): Boolean {
        return showResult
    }
}
