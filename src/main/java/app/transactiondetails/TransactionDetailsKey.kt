/*
 * Navigation destination for the transaction details screen. It carries the transaction being
 * shown and is Parcelable, so it can be saved and restored.
 */
package app.transactiondetails

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.deeplink.DeeplinkUriFactory
import app.model.Transaction
import eu.sydania.lite.R
import eu.sydania.lite.common.core.ActionHolder

data class TransactionDetailsKey(
    val transaction: Transaction,
) : FragmentDestination() {

    /**
     * Including the transaction id gives each transaction its own route, for example id 42 gives
     * transaction_details_42.
     */
    override fun getRoute() = "transaction_details_${transaction.id}"

    override fun createFragment(): Fragment = TransactionDetailsFragment()

    /**
     * Returns a pair made of the transaction details title string and the dashboard name string.
     */
    override fun createDestinationState(context: Context, route: String): Pair<String, String?> = Pair(
        context.getString(R.string.transaction_details),
        context.getString(R.string.dashboard_fragment_name),
    )
    override fun configure(factory: DeeplinkUriFactory) {
        factory.add(ActionHolder(), ActionHolder::class.java.name)
    }

    override fun describeContents(): Int = 0
    /**
     * Only the transaction is written, so createFromParcel must read back that same single value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(transaction, flags)
    }
    companion object CREATOR : Parcelable.Creator<TransactionDetailsKey> {
        override fun newArray(size: Int): Array<TransactionDetailsKey?> = arrayOfNulls(size)

        /**
         * The !! throws NullPointerException if the parcel yields no transaction.
         */
        override fun createFromParcel(source: Parcel): TransactionDetailsKey =
            TransactionDetailsKey(source.readParcelable<Transaction>(Transaction::class.java.classLoader)!!)
    }
}
