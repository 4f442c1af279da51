package app.shifts.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What the extra tip button offers: a custom amount or rounding up. */
@Serializable
enum class CustomTipButtonType {
    @SerialName("customTip") CustomTip,
    @SerialName("roundUp") RoundUp,
}
