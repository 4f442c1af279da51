/*
 * Parcelable ParcelableRecord2 case carrying one file path string, compared by value.
 */
package app.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadComplete(val filePath: String): ParcelableRecord2()
