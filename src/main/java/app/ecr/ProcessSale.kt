package app.ecr

import android.util.Log
import app.payment.Ecr17Payment
import app.payment.Ecr17PaymentData
import app.actions.LaunchSubmitAction
import app.actions.ShowPartnerItem
import app.util.ParcelAndLogUtils
import app.settings.UserDetailsHelpers
import checks.AppLogger

/**
 * Validates an ECR17 request and either rejects it with a decline code or starts the sale
 * or the reversal.
 */
class ProcessSale(
    private val service: Ecr17SessionManager,
    private val session: String,
    private val request: PaymentRequest,
) {
    suspend fun run() {
        // Read once; the same snapshot drives the login, tag and tip checks.
        val userDetails = service.userDetailsStore.getCurrentUserDetails()

        // The user must be logged in.
        if (!UserDetailsHelpers.hasCustomDetails(userDetails)) {
            AppLogger.log("ECR17", Log.INFO, "ECR17 payment rejected: no logged-in user", null)
            // Declined with code "98", echoing the requested amount.
            service.declineSession(session, request.amountCents, "98")
            return
        }

        when (request.operation) {
            Ecr17TransactionType.SALE -> {
                // Reject <= 0 amounts before starting a sale.
                val amountCents = request.amountCents
                // Zero is rejected too; the decline code is "96".
                if (amountCents <= 0L) {
                    AppLogger.log("ECR17", Log.INFO,
                        "ECR17 payment rejected: non-positive amountCents=$amountCents session=$session", null)
                    service.declineSession(session, amountCents, "96")
                    return
                }

                val terminalId = request.terminalId
                AppLogger.log("ECR17", Log.DEBUG,
                    "ECR17 initiating sale: amountCents=$amountCents terminalId=$terminalId session=$session", null)

                // The session doubles as paymentId here and as internalSessionId below.
                val paymentData = Ecr17PaymentData(
                    id = session,
                    terminalId = terminalId,
                    cashRegisterId = request.cashRegisterId,
                    debug = false,
                )

                // No tags, tip or discount.
                val payment = Ecr17Payment(
                    paymentData = paymentData,
                    amountCents = amountCents,
                    internalSessionId = session,
                    selectedTags = emptyList(),
                    tipCents = 0L,
                    discountCents = 0L,
                )

                // Tags and the tip screen go through the navigator; otherwise the sale
                // starts directly.
                val hasTags = UserDetailsHelpers.hasSelectionTags(userDetails)
                // Order matters: tags win over the tip screen, and the tip screen path is only
                // taken when isPendingAck(payment) holds.
                when {
                    hasTags -> LaunchSubmitAction(service.sydaniaNavigator, true, payment).execute()
                    UserDetailsHelpers.shouldShowTipScreen(userDetails) && ParcelAndLogUtils.isPendingAck(payment) ->
                        ShowPartnerItem(service.sydaniaNavigator, payment)
                    else -> service.ecrClient.startSale(payment)
                }
            }

            // Reversals skip the amount check; only the login check applies.
            Ecr17TransactionType.REFUND -> {
                service.resolveReversal(session, request, userDetails)
            }
        }
    }
}
