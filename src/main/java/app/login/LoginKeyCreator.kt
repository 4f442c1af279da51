/*
 * Rebuilds LoginKey from a parcel: a 0 flag means no action, and any other flag resolves the
 * following string with LoginAction.valueOf, which throws on unknown names.
 */
package app.login

import android.os.Parcel
import android.os.Parcelable
import app.login.events.LoginAction

object LoginKeyCreator : Parcelable.Creator<LoginKey> {
    public override fun createFromParcel(parcel: Parcel): LoginKey {
        val parcel = parcel
        val actionType: LoginAction? = if (parcel.readInt() == 0) null else LoginAction.valueOf(parcel.readString()!!)
        return LoginKey(actionType)
    }

    public override fun newArray(size: Int): Array<LoginKey?> {
        return arrayOfNulls(size)
    }
}
