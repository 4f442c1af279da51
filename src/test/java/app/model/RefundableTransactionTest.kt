package app.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The rule the ECR and web-to-app reversals check on the original sale (isPlaceholder), and the signed list amount. */
class RefundableTransactionTest {

    private fun sale(
        provider: ErrorInfo = ErrorInfo.Visa, refunded: Long = 0L, refunds: List<RefundDetails> = emptyList(), awaiting: Boolean = false,
    ) = PaymentTransaction(
        1250L, 0L, 0L, "t1", null, null, provider, TransactionType2.Charge, PaymentProcessor2.Yazara, Idle, emptyList(), emptyList(),
        null, refunded, refunds, null, "2026-12-16T10:00:00Z", null, null, null, null, null, null, null, false, awaiting, false, false,
        PaymentChannel.InPerson,
    )

    @Test
    fun onlyAPlainCardSaleCanBeReversed() {
        val void = RefundDetails("v1", 1250L, RefundType.Void, "2026-12-16T10:05:00Z")
        assertEquals(
            listOf(true, false, false, false, false),
            listOf(sale(), sale(refunded = 500L), sale(refunds = listOf(void)), sale(awaiting = true), sale(provider = ErrorInfo.Cash))
                .map { it.isPlaceholder() },
        )
        assertEquals(1250L, sale().signedAmount)
    }
}
