package app.onlinepayment.request

import android.os.Parcel
import android.os.Parcelable
import app.payment.DeeplinkPayment
import app.payment.SaleResult
import app.payment.DorvaTia
import app.payment.Failed
import app.payment.Payment

/**
 * A payment the customer makes online through a checkout link (the online QR screen's request): its amount and
 * tip, why it started, and the request it serves when another channel asked for it (an app-to-app sale or a
 * web-to-app payment). [recoveryId] and [previousFailure] are set when it recovers a failed card payment.
 * [orderInfo] is the app's own sale (cart, tags) the link pays for, shown on the result screen.
 */
class OnlinePaymentRequest(
    val amountCents: Long,
    val tipCents: Long,
    val triggerReason: String,
    val recoveryId: String? = null,
    val appToAppRequest: SaleResult? = null,
    val webToAppRequest: DorvaTia? = null,
    val previousFailure: Failed? = null,
    val orderInfo: Payment? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(amountCents)
        dest.writeLong(tipCents)
        dest.writeString(triggerReason)
        dest.writeString(recoveryId)
        dest.writeParcelable(appToAppRequest?.saleData, flags)
        dest.writeParcelable(webToAppRequest, flags)
        dest.writeParcelable(previousFailure, flags)
        dest.writeParcelable(orderInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlinePaymentRequest> = object : Parcelable.Creator<OnlinePaymentRequest> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): OnlinePaymentRequest {
                val loader = OnlinePaymentRequest::class.java.classLoader
                return OnlinePaymentRequest(
                    source.readLong(),
                    source.readLong(),
                    source.readString().orEmpty(),
                    source.readString(),
                    source.readParcelable<DeeplinkPayment>(loader)?.let { SaleResult(it) },
                    source.readParcelable(loader),
                    source.readParcelable(loader),
                    source.readParcelable(loader),
                )
            }

            override fun newArray(size: Int): Array<OnlinePaymentRequest?> = arrayOfNulls(size)
        }
    }
}
