/*
 * Navigation key that opens the custom tip screen as a floating fragment. It carries the sale data
 * and a navigation bar flag, and writes both to a Parcel in the order the companion reads them
 * back.
 */
package app.customtip

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.payment.ParcelablePaymentRequest

class CustomTipKey(
    val saleData: ParcelablePaymentRequest,
    val showNavigationBar: Boolean
) : FragmentDestination() {
    override fun getRoute(): String =
        "custom_tip"
    /**
     * The destination is saveable only when the navigation bar is shown.
     */
    override fun isSaveable(): Boolean =
        showNavigationBar
    override fun isFloating(): Boolean =
        true

    override fun createFragment(): Fragment = CustomTipFragment()

    override fun createDestinationState(context: Context, route: String?): Pair<String?, String> {
        return Pair(route, context.getString(2131952933))
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match createFromParcel: the sale data comes first, then the flag as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(saleData, flags)
        out.writeInt(if (showNavigationBar) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomTipKey) return false

        if (saleData != other.saleData) return false
        if (showNavigationBar != other.showNavigationBar) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal keys get equal hashes.
     */
    override fun hashCode(): Int {
        var result = saleData.hashCode()
        result = 31 * result + showNavigationBar.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTipKey(saleData=$saleData," +
                " showNavigationBar=$showNavigationBar)"
    }

    companion object CREATOR : Parcelable.Creator<CustomTipKey> {
        override fun createFromParcel(parcel: Parcel): CustomTipKey {
            // The !! throws if the parcel holds a null sale data.
            return CustomTipKey(
                saleData = parcel.readParcelable(ParcelablePaymentRequest::class.java.classLoader)!!,
                showNavigationBar = parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CustomTipKey?> {
            return arrayOfNulls(size)
        }
    }
}
