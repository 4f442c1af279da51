/*
 * A data class action carrying the new email text for the forgot-password screen.
 */
package forgotpassword

import actions.ActionReceiver

data class EmailTextChanged(val newEmail: String) : ActionReceiver()
