/*
 * Parcelable ParcelableRecord2 case carrying one Float progress value, compared by value.
 */
package app.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class Downloading(val progress: Float): ParcelableRecord2()
