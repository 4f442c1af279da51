/*
 * Describes a floating fragment destination for a transaction request. It names the route, builds
 * a title pair, creates the transaction fragment and parcels the request so the key survives being
 * saved and restored.
 */
package app.talmetix

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.deeplink.DeeplinkUriFactory
import app.actions.FragmentDestination
import eu.sydania.lite.R
import eu.sydania.lite.common.core.ActionHolder
import app.payment.TransactionRequest

data class TalmeTixKey(val request: TransactionRequest) : FragmentDestination() {

    override fun getRoute(): String = "debug_transaction"

    /**
     * The given title is paired with a fixed checked-out string from resources.
     */
    override fun createDestinationState(context: Context, title: String?): Pair<String?, String> =
        Pair(title, context.getString(R.string.str_checked_out))

    override fun createFragment(): Fragment = TransactionFragment()

    override fun isFloating() = true

    override fun configure(f: DeeplinkUriFactory) {
        // A new ActionHolder is registered under its class name on every configure
        // call.
        f.add(ActionHolder(), ActionHolder::class.java.name)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the request is written, and createFromParcel reads it back from the same single
        // slot.
        dest.writeParcelable(request, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TalmeTixKey> = object : Parcelable.Creator<TalmeTixKey> {
            // A null request in the parcel makes the non-null assertion throw.
            override fun createFromParcel(source: Parcel): TalmeTixKey =
                TalmeTixKey(source.readParcelable(TransactionRequest::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<TalmeTixKey?> = arrayOfNulls(size)
        }
    }
}
