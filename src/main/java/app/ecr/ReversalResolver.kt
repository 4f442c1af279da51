/*
 * Turns a void request into either a Declined result with a response code or a ResolvedSale that
 * pairs the ledger sale with its backend original. The checks run in a fixed order: ledger lookup,
 * reversed flag, cash register for void-last, amount, auth code, then the backend fetch, processor
 * and refundability. The first failing check decides the code.
 */
package app.ecr

import checks.AppLogger
import eu.sydania.lite.ecr.LedgerStore
import java.util.concurrent.CancellationException

/**
 * Resolves an ECR-17 void into a ready-to-submit reversal: finds the recorded
 * sale, enforces invariants, and looks up the live original via [OriginalFetcher].
 */
class ReversalResolver(
    private val ecr: LedgerStore,
    private val fetcher: CalculatorKey,
) {

    private companion object;

    @Suppress("TooGenericExceptionCaught")
    suspend fun resolve(request: PaymentRequest, stan: String): Ecr17ReversalResolution {
        val sale = try {
            // Void-last takes the newest recorded sale regardless of retention, while a STAN
            // lookup skips sales past retention.
            if (request.voidLast) ecr.runExclusive { ecr.loadLedger().sales.maxByOrNull { it.recordedAtMs } }
            else request.originalReference?.let { ecr.findActiveSale(it) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that it is not reported as a ledger failure.
            throw e
        } catch (e: Exception) {
            AppLogger.e("ECR17 sale ledger lookup failed", "ECR17", e)
            return Declined("88", "sale ledger unavailable")
        }
            ?: return Declined(
                "92",
                "no ECR sale for " + if (request.voidLast) "void-last" else "STAN ${request.originalReference ?: "-"}",
            )
        if (sale.reversed) return Declined("91", "STAN ${sale.stan} already reversed")

        if (request.voidLast) {
            // Spaces and leading zeros are ignored, so " 007" matches "7". A blank register on
            // either side skips the check.
            val requestRegister = request.cashRegisterId.trim().trimStart('0')
            val saleRegister = sale.cashRegisterId.trim().trimStart('0')
            if (requestRegister.isNotEmpty() && saleRegister.isNotEmpty() && requestRegister != saleRegister) {
                return Declined("89", "last sale STAN ${sale.stan} belongs to cash register ${sale.cashRegisterId}")
            }
        }

        // An amount of zero or less means the full sale; any other amount must equal the sale
        // amount exactly.
        if (request.amountCents > 0 && request.amountCents != sale.amountCents) {
            return Declined("90", "amount ${request.amountCents} != original ${sale.amountCents} (only full reversals)")
        }

        val requestedAuth = request.originalAuthCode.trim()
        if (requestedAuth.isNotEmpty() && sale.authCode.isNotEmpty() && requestedAuth != sale.authCode) {
            return Declined("89", "auth code mismatch for STAN ${sale.stan}")
        }

        val original = try {
            fetcher.fetchOriginal(stan, sale.referenceId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.e("ECR17 original transaction fetch failed", "ECR17", e)
            return Declined("88", "original of STAN ${sale.stan} unavailable")
        } ?: return Declined("92", "STAN ${sale.stan} is not a payment")

        if (!original.processorMatches) {
            return Declined("89", "STAN ${sale.stan} taken by another processor")
        }
        if (!original.isRefundable) {
            return Declined("91", "STAN ${sale.stan} no longer refundable")
        }
        // A backend amount that differs from the charged amount is only logged and does not
        // decline the reversal.
        if (original.amountCents != sale.chargedAmountCents) {
            AppLogger.d("ECR17") {
                "ECR17 STAN ${sale.stan}: backend amount ${original.amountCents} != charged ${sale.chargedAmountCents}"
            }
        }

        return ResolvedSale(sale, original)
    }
}
