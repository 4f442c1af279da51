package clearstack

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key that the clear-stack command goes to; it takes no arguments. */
@Parcelize
data object ClearStackKey : Parcelable
