/*
 * Event carrying the edited first name as typed.
 */
package app.profile

internal data class FirstNameTextChanged(val newFirstName: String) : android.support.v4.media.a_2()
