package app.signal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Navigation key at the root of the stacks that the commands reset to (after an error, a finished flow or an unfinished business registration). */
@Parcelize
data object DefaultSignal : Parcelable
