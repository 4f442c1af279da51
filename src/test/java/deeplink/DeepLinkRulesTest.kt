package deeplink

import androidx.test.core.app.ApplicationProvider
import app.payment.SaleResult
import eu.sydania.lite.SydaniaApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A partner's sale link (job 4): what it must carry, and the sale it becomes. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRulesTest {
    private val links = ApplicationProvider.getApplicationContext<SydaniaApplication>().container().transactionsCoordinator

    private fun error(query: String) = (links.parse("sydanialite://sale?$query") as DeeplinkError).message

    @Test
    fun aSaleLinkNeedsItsPartnerCallbackAndAPositiveAmount() {
        val sale = ((links.parse("sydanialite://sale?amount=1250&tipAmount=250&clientPackageName=com.partner&callback=partner://done&sendBroadcast=true") as DeepLinkHandled).link as SaleResult).saleData
        assertEquals(listOf(1000L, 250L, "com.partner", "partner://done", true),
            listOf(sale.amountCents, sale.tipCents, sale.paymentData.clientPackageName, sale.paymentData.callback, sale.paymentData.sendBroadcast))

        assertEquals("Missing or invalid parameter: clientPackageName", error("amount=1250&callback=partner://done"))
        assertEquals("Missing or invalid parameter: callback", error("amount=1250&clientPackageName=com.partner&callback=done"))
        assertEquals("Missing or invalid parameter: amount", error("clientPackageName=com.partner&callback=partner://done"))
        assertEquals("The parameter amount must be a positive number", error("amount=-5&clientPackageName=com.partner&callback=partner://done"))
        assertEquals("Missing or invalid parameter: tipAmount", error("amount=1000&tipAmount=1500&clientPackageName=com.partner&callback=partner://done"))
        assertEquals(DeepLinkIgnored, links.parse(""))
    }
}
