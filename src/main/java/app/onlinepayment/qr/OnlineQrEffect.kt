package app.onlinepayment.qr

/** The online QR screen's one-off effects (the fragment's event type); the screen reacts to its state alone. */
sealed interface OnlineQrEffect
