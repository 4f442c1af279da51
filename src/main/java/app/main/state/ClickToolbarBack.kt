package app.main.state

import app.support.AppUtils

/**
 * Same shape as ClickBack but a distinct class, so the two never compare equal.
 */
data class ClickToolbarBack(
    val screenName: String
): AppUtils()
