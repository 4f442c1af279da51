package app.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a terminal transaction as the backend names it. */
@Serializable
enum class TerminalInfo {
    @SerialName("sale") Sale,
    @SerialName("void") Void,
    @SerialName("refund") Refund,
}
