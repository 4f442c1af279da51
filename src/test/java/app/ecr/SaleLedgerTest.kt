package app.ecr

import eu.sydania.lite.ecr.LedgerStore
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import storage.LedgerFile

/** The ECR STAN ledger (ecr17_sale_references.json) and the reversal rules that read it. */
class SaleLedgerTest {
    private val file = File(Files.createTempDirectory("ecr").toFile(), "ecr17_sale_references.json")

    private fun store() = LedgerStore(LedgerFile(file), clock = { 1_000L }, randomSupplier = { 41 })

    private fun reversal(stan: String?, amountCents: Long = 0L, voidLast: Boolean = false) =
        PaymentRequest("00000001", "00000007", '1', amountCents, Ecr17TransactionType.REFUND, stan, voidLast = voidLast)

    private val fetcher = object : CalculatorKey {
        override suspend fun fetchOriginal(stan: String, referenceId: String) =
            Ecr17OriginalTransaction(referenceId, 1250L, null, 0L, null, isRefundable = true, processorMatches = true)
    }

    @Test
    fun salesGetSequentialStansThatSurviveARestart() = runBlocking {
        assertEquals("000041", store().recordSale("ref-1", 1250L, 1250L, " 123456 ", "4111111111111111", "00000001", "00000007"))
        assertEquals("000042", store().allocateStan())
        assertEquals("000043", store().recordSale("ref-2", 500L, 500L, "", "", "", ""))
        val reloaded = store()
        val sale = reloaded.findActiveSale("41")!!
        assertEquals("ref-1", sale.referenceId)
        assertEquals("123456", sale.authCode)
        assertEquals("1111", sale.cardLast4)
        assertTrue(reloaded.markSaleReversed("000041"))
        assertTrue(store().findActiveSale("000041")!!.reversed)
        assertFalse(store().markSaleReversed("42"))
    }

    @Test
    fun reversalsResolveOnlyAFullUnreversedRecordedSale() = runBlocking {
        val ledger = store()
        val stan = ledger.recordSale("ref-1", 1250L, 1250L, "", "", "00000001", "00000007")
        val resolver = ReversalResolver(ledger, fetcher)
        assertEquals("92", (resolver.resolve(reversal("999"), "") as Declined).resultCode)
        assertEquals("90", (resolver.resolve(reversal(stan, 500L), "") as Declined).resultCode)
        val resolved = resolver.resolve(reversal(null, voidLast = true), "") as ResolvedSale
        assertEquals("ref-1", resolved.original.transactionId)
        ledger.markSaleReversed(stan)
        assertEquals("91", (resolver.resolve(reversal(stan), "") as Declined).resultCode)
    }
}
