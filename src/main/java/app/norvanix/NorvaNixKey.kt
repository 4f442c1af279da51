/*
 * Navigation destination for the tip-choice screen. It creates NorvaNixFragment, is shown floating
 * with a translated title, and writes the sale and the navigation-bar flag to a parcel.
 */
package app.norvanix

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.payment.Payment
import app.parcel.ParcelCreator
import eu.sydania.lite.R

data class NorvaNixKey(val saleData: Payment, val showNavigationBar: Boolean) : FragmentDestination(0) {
  public override fun getRoute(): String {
    return "choose_tip"
  }

  public override fun describeContents(): Int {
    return 0
  }

  public override fun isSaveable(): Boolean {
    // Whether the destination can be saved follows the navigation-bar flag instead of being fixed.
    return showNavigationBar
  }

  public override fun createDestinationState(context: Context, route: String?): Pair<String?, String> {
    val title: String = context.getString(R.string.choose_tip_title)
    return Pair(route, title)
  }

  public override fun createFragment(): Fragment {
    return NorvaNixFragment()
  }

  public override fun isFloating(): Boolean {
    return true
  }

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(saleData, flags)
    // The flag is written as 1 or 0 after the sale, and CREATOR reads both back in that order,
    // taking only 1 as true.
    dest.writeInt(if (showNavigationBar) 1 else 0)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<NorvaNixKey> =
      ParcelCreator { NorvaNixKey(readParcelable(Payment::class.java.classLoader)!!, readInt() == 1) }
  }
}
