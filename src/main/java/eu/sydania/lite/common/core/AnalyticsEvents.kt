package eu.sydania.lite.common.core

/** A customer tapped the terminal and read the shared URL over NFC. */
const val TapedToShareUrl = "taped_to_share_url"
