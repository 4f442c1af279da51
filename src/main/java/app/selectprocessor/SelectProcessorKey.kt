/*
 * Navigation destination for the processor selection screen, with a fixed route, the payment
 * string as title with no second value, and a new SelectProcessorFragment on each call.
 */
package app.selectprocessor

import eu.sydania.lite.R
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination

object SelectProcessorKey : FragmentDestination(), Parcelable {

  override fun getRoute(): String =
    "select_processor_key"

  override fun createDestinationState(context: Context, routeName: String?): Pair<String, String?> {
    return Pair(context.getString(R.string.payment), null)
  }

  override fun createFragment(): Fragment = SelectProcessorFragment()

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField
  val CREATOR: Parcelable.Creator<SelectProcessorKey> = object : Parcelable.Creator<SelectProcessorKey> {
    override fun createFromParcel(source: Parcel): SelectProcessorKey {
      // Reads back the one int that writeToParcel wrote, keeping the parcel position in step, then
      // returns the singleton so identity holds after unparceling.
      source.readInt()
      return SelectProcessorKey
    }

    override fun newArray(size: Int): Array<SelectProcessorKey?> = arrayOfNulls(size)
  }
}
