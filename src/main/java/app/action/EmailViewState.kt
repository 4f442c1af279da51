package app.action

import app.base.ErrorState
import app.base.ViewState

/** The registration-email screen: the address, the terms consent and whether the button is enabled. */
data class EmailViewState(
    val loading: Boolean,
    val ctaEnabled: Boolean,
    val email: String,
    val toc: Boolean,
    val error: ErrorState?,
) : ViewState
