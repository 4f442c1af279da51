package eu.sydania.lite.common.core

data class DownloadError(
    override val message: String = "Error downloading apk",
    val cause: Exception? = null,
) : DeviceSecurityStatus() {
    /**
     * Prints as Error(...) rather than as the data class name DownloadError.
     */
    override fun toString(): String = "Error(message=$message, cause=$cause)"
}
