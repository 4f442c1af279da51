package landing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key that the menu stack ends with, above the resolved start state and HomeRoute. */
@Parcelize
data object DefaultRoute : Parcelable
