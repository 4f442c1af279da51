/*
 * Navigation destination for the QR payment screen. It carries the payment request and creates the
 * fragment.
 */
package app.onlinepayment.qr

import android.content.Context
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import kotlinx.parcelize.Parcelize
import app.onlinepayment.request.OnlinePaymentRequest

@Parcelize
data class OnlineQrKey(
    val request: OnlinePaymentRequest
) : FragmentDestination(0) {
    
    override fun getRoute(): String = "online_payment_qr"
    
    /**
     * Navigating here always creates a new screen and never reuses an existing one.
     */
    override fun isReusable(): Boolean = false
    
    override fun createFragment(): Fragment? {
        return OnlineQrFragment()
    }
    
    /**
     * The event data is passed on unchanged as the first value, and the second is always null.
     */
    override fun createDestinationState(context: Context, eventData: String?): Pair<String?, Nothing?> {
        return Pair(eventData, null)
    }
}
