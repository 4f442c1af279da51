/*
 * Immutable state listing tag items, with the button and skip visibility flags.
 */
package app.tags

import app.base.ViewState

internal data class SelectTransactionTagsViewState(
    val tagItems: List<*>,
    val ctaEnabled: Boolean,
    val showSkipButton: Boolean,
) : ViewState
