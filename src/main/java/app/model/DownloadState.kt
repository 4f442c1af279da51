package app.model

/** The Parcelable state of a manual app update download: Idle2, Downloading or DownloadComplete. */
typealias DownloadState = ParcelableRecord2
