/*
 * Describes the registration-email navigation destination as a singleton with route
 * "registration_email", a title from a string resource and a new RegistrationEmailFragment each
 * time one is created. Parceling writes only a marker int, and reading always returns the same
 * object, so the destination can be saved and restored without carrying state.
 */
package app.action

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.actions.FragmentDestination

object RegistrationEmailScreen : FragmentDestination(0) {
    override fun getRoute(): String =  "registration_email"

    override fun describeContents(): Int = 0

    /**
     * routeArguments is ignored, and the second value of the pair is always null.
     */
    override fun createDestinationState(context: Context, routeArguments: String?): Pair<String, String?> {
        val defaultTitle = context.getString(2131951673)
        return Pair(defaultTitle, null)
    }

    override fun createFragment(): Fragment = RegistrationEmailFragment()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads this int back, keeping the parcel position in step.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<RegistrationEmailScreen> =
        object : Parcelable.Creator<RegistrationEmailScreen> {
            override fun createFromParcel(parcel: Parcel): RegistrationEmailScreen {
                parcel.readInt()
                return RegistrationEmailScreen
            }

            override fun newArray(size: Int) = arrayOfNulls<RegistrationEmailScreen>(size)
        }

}
