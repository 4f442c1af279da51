package eu.sydania.lite.common.core

/** Names of the app's own shared-preferences files. */
object PreferencesManager {
    /** Where the APK download keeps the URL of the APK it downloaded last ("downloaded_apk_url"). */
    const val APK_DOWNLOAD_PREFS = "sydania_apk_download"
}
