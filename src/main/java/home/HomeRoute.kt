package home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key of the home entry: the target of the clear-all command and the second entry of the menu stack. */
@Parcelize
data object HomeRoute : Parcelable
