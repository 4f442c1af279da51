package details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key that the hide-details command goes to; a single object with no arguments. */
@Parcelize
data object HideDetailsKey : Parcelable
