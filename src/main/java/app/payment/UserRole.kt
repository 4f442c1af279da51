package app.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user's role in a business, as the backend names it (stored as domain.Role). [blocked]: the login check
 * (common.core.AuthRepository) turns the office roles away, since they take no payments at the terminal.
 */
@Serializable
enum class UserRole(val blocked: Boolean = false) {
    @SerialName("CUSTOMER_SERVICE") CustomerService(true),
    @SerialName("FINANCE") Finance(true),
    @SerialName("OPERATION") Operation(true),
    @SerialName("USER") User,
    @SerialName("ADMIN") Admin,
    @SerialName("ROOT") Owner;

    /**
     * Whether the role sees the business's restricted figures (the transaction list's day totals) when the business
     * limits what employees see (saleSettings.limitEmployeeTransactionView): admins and owners do, employees don't.
     */
    val restricted: Boolean get() = this == Admin || this == Owner

    /**
     * The role's level for the home screen's reports and sale settings (ScreenStateMapper, through isSuccessState, which
     * shows them for 1 and 3): admins and owners have them (1), the other roles not (2).
     */
    val reports: Int get() = if (restricted) 1 else 2
}
