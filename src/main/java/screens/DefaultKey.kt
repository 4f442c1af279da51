package screens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key that replaces the whole stack in the send-default command. */
@Parcelize
data object DefaultKey : Parcelable
