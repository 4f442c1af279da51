/*
 * An event that carries the new password the user asked to set.
 */
package app.password

data class UpdatePassword(val newPassword: String) : SetPasswordEvent()
