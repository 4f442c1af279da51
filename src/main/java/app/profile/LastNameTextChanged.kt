/*
 * Event carrying the edited last name as typed.
 */
package app.profile

internal data class LastNameTextChanged(val newLastName: String) : android.support.v4.media.a_2()
