package app.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where a customer opens a payment's review link: a QR code on the app's screen, or the NFC tag of the device (SerializerProvider kind 5). */
@Serializable
enum class PppLinkOriginType {
    @SerialName("qr_app") QRApp,
    @SerialName("nfc_device") NfcDevice,
}
