package app.password

import app.utils.AppUtils

/**
 * Carries only the new password; data class equality compares that value.
 */
data class UpdatePassword(val newPassword: String) : AppUtils()
