package app.screens

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key pushed by the simple-event command; it takes no arguments. */
@Parcelize
data object SimpleEventKey : Parcelable
