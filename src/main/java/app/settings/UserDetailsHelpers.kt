/*
 * Declares the user details DataStore and derived views over UserDetails: display name, tag and
 * tip checks, and Role mapping, with an object exposing the checks as plain functions.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.payment.UserRole
import eu.sydania.lite.common.data.domain.Role
import eu.sydania.lite.common.data.domain.UserDetails

/**
 * The delegate keeps one DataStore per process for user_details.pb, encoded by
 * UserDetailsSerializer.
 */
val Context.userDetailsDataStore: DataStore<UserDetails> by dataStore("user_details.pb", UserDetailsSerializer)

val UserDetails.displayName: String
    get() = if (!businessTradeName.isNullOrBlank()) businessTradeName else businessName

val UserDetails.hasSelectionTags: Boolean
    get() = transactionTagListCount > 0

val UserDetails.hasCustomDetails: Boolean
    get() = this != UserDetails.getDefaultInstance()

val UserDetails.shouldShowTipScreen: Boolean
    get() = tipSettings.showTipScreen && tipSettings.enableTipsInPerson && !tipSettings.optionalTipping

fun Role.toUserRole(): UserRole? {
    return when (this) {
        Role.CUSTOMER_SERVICE -> UserRole.CustomerService
        Role.FINANCE -> UserRole.Finance
        Role.Admin -> UserRole.Admin
        Role.Owner -> UserRole.Owner
        Role.OPERATION -> UserRole.Operation
        // Unknown wire values have no app role.
        Role.UNRECOGNIZED -> null
        Role.User -> UserRole.User
    }
}

/** The same checks, called as UserDetailsHelpers.x(details). */
object UserDetailsHelpers {
    fun hasSelectionTags(details: UserDetails) = details.hasSelectionTags
    fun hasCustomDetails(details: UserDetails) = details.hasCustomDetails
    fun shouldShowTipScreen(details: UserDetails) = details.shouldShowTipScreen
    fun displayName(details: UserDetails) = details.displayName
}
