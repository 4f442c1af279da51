package eu.sydania.lite.common.core

import app.remoteconfig.FirebaseConfigSource

/** Sharing the payment link over NFC (the Google tap-to-share flow). */
const val ProductFeatureGoogleTapShareUrl = "google_tap_share_url"

/**
 * The product features that are switched on remotely (NfcShareController gets it from Koin): a feature is on when
 * the remote config holds `true` under its key; an unknown key is off.
 */
class ProductControlManager(private val config: FirebaseConfigSource = FirebaseConfigSource()) {
    fun isFeatureEnabled(feature: String): Boolean = config.getBoolean(feature)
}
