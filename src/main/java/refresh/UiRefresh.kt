package refresh

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key dispatched to the back stack to refresh the screen on show. */
@Parcelize
data object UiRefresh : Parcelable
