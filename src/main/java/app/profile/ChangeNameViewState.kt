/*
 * Immutable state for the name form, with both names, button and progress flags.
 */
package app.profile

import app.base.ViewState

internal data class ChangeNameViewState(
    val firstName: String,
    val lastName: String,
    val ctaEnabled: Boolean,
    val showProgress: Boolean,
) : ViewState
