package app.main.state

import app.support.AppUtils

/**
 * Back press tagged with a screen name; the toolbar variant is a separate type.
 */
data class ClickBack(
    val screenName: String
): AppUtils()
