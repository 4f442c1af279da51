package eu.sydania.lite.common.core

/**
 * Successful result holding the path of a file.
 */
data class Success(val filePath: String) : SyncState()
