package app.payment

import app.callbacks.TrxFlow
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * Defaults to the Direct flow, showing the result without extra authentication.
 */
@Parcelize
data class DirectCancelData(
    val trxAmountCents: Long,
    val debug: Boolean = false,
    override val trxFlow: TrxFlow = TrxFlow.Direct,
    val extraAuthentication: Boolean = false,
    val showResult: Boolean = true,
    override val internalSessionId: String = UUID.randomUUID().toString()
) : ImageAttachment() {

    override val isDebug: Boolean
        get() = debug

    override fun isExtraAuthentication(): Boolean {
        return extraAuthentication
    }

    override fun isShowResult(): Boolean {
        return showResult
    }
}
