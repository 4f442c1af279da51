package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A user's role in a business, as the backend names it (stored as domain.Role). */
@Serializable
enum class UserRole {
    @SerialName("CUSTOMER_SERVICE") CustomerService,
    @SerialName("FINANCE") Finance,
    @SerialName("OPERATION") Operation,
    @SerialName("USER") User,
    @SerialName("ADMIN") Admin,
    @SerialName("ROOT") Owner,
}
