package app.shifts.api

/** Whether the card reader is the device's own NFC or an external one. */
enum class NfcLinkMode {
    Device,
    External,
}

/** Where on the device the NFC sticker sits. */
enum class NfcStickerPosition {
    Top,
    Bottom,
}
