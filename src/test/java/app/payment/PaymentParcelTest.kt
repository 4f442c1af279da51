package app.payment

import android.os.Parcel
import app.callbacks.TrxFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A web-to-app payment request handed between screens survives the Parcel, read back by ParcelCreator's kind 28. */
@RunWith(RobolectricTestRunner::class)
class PaymentParcelTest {
    @Test
    fun aWebToAppPaymentSurvivesAParcelRoundTrip() {
        val tag = TransactionTagItem("t1", "T1", "Table", "4", "v4")
        val payment: Payment = DorvaTia(
            DorvaTiaData("pay-1", false, linkedMapOf("order" to "17", "desk" to "2"), "Dinner", true),
            1000, "session-1", listOf(tag), 150, 0, false,
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(payment, 0)
        parcel.setDataPosition(0)
        val back = parcel.readParcelable<Payment>(Payment::class.java.classLoader)!!
        parcel.recycle()

        assertEquals(payment, back)
        assertEquals(1150L, back.totalCents)
        assertEquals(TrxFlow.WebToApp, back.getInteractionType())
        assertEquals("order:17|desk:2", back.formatPaymentInfo())
    }
}
