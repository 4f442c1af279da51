/*
 * Declares the single navigation destination for the pending payment dialog, which builds a new
 * DorvaTiaFragment each time and carries no state of its own. Parcelling writes one marker int,
 * and reading consumes it and returns the same object.
 */
package app.dorvatia

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination

internal data object PendingPaymentScreen : FragmentDestination(), Parcelable {
    override fun getRoute() = "pending_payment_screen"
    override fun isDialog(): Boolean = true

    override fun createFragment(): Fragment = DorvaTiaFragment()

    override fun createDestinationState(
        context: Context,
        destinationKey: String
    ): Pair<String, Nothing?> = Pair(destinationKey, null)

    override fun isReusable(): Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // createFromParcel reads this int back so that the parcel position stays in step.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PendingPaymentScreen> =
        object : Parcelable.Creator<PendingPaymentScreen> {
            override fun createFromParcel(source: Parcel): PendingPaymentScreen {
                source.readInt()
                return PendingPaymentScreen
            }

            override fun newArray(size: Int): Array<PendingPaymentScreen?> = arrayOfNulls(size)
        }
}
