package eu.sydania.lite.common.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AccountTypeDto {
    @SerialName("SERVICE_ACCOUNT") ServiceAccount,
    @SerialName("USER_ACCOUNT") UserAccount,
}

/** The signed-in user with the businesses they work for (account/getUser). */
@Serializable
data class UserDataDto(
    @SerialName("_id") val id: String,
    val email: String,
    val firstName: String = "",
    val lastName: String = "",
    val accountType: AccountTypeDto,
    val businesses: List<BusinessDataWrapperDto>,
)
