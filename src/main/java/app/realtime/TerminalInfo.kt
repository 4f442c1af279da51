package app.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a terminal transaction as the backend names it (ModuleInitializers' table lists them in this order). */
@Serializable
enum class TerminalInfo {
    @SerialName("sale") Sale,
    @SerialName("refund") Refund,
    @SerialName("void") Void,
}
