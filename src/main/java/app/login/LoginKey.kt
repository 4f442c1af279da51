/*
 * Parcelable navigation destination for the login screen, carrying an optional LoginAction. It
 * creates a floating LoginFragment under the route "login" and registers a new ActionHolder with
 * the deeplink factory under the same class-name tag that the fragment looks up. It picks a title
 * pair depending on whether an action is pending, and it parcels itself in the layout that
 * LoginKeyCreator reads.
 */
package app.login

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.actions.FragmentDestination
import app.deeplink.DeeplinkUriFactory
import app.login.events.LoginAction
import eu.sydania.lite.R
import eu.sydania.lite.common.core.ActionHolder

data class LoginKey(
  val actionType: LoginAction?
) : FragmentDestination() {

  override fun getRoute(): String =
    "login"


  override fun isFloating(): Boolean =
    true

  override fun createFragment(): Fragment = LoginFragment()

  override fun configure(factory: DeeplinkUriFactory) {
    factory.add(ActionHolder(), ActionHolder::class.java.name)
  }

  override fun createDestinationState(
    context: Context,
    callback: String?,
  ): Pair<String?, String?> {
    val action: LoginAction? = actionType
    val result: Pair<String?, String?>
    // With an action, the pair is the callback and the need-sign-in text; without one, it is the
    // login text and null.
    if (action != null)
      result = (callback to context.getString(R.string.needSignInToResponse))
    else
      result = (context.getString(R.string.login)).let { it to null }
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Flatten this object in to a Parcel.
   *
   * @param dest Where the object should be written.
   * @param flags Additional flags about how the object should be written. May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A leading 0 or 1 flag records whether an enum name follows, matching what LoginKeyCreator
    // reads back.
    if (actionType == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(actionType.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LoginKey> = LoginKeyCreator
  }

}
