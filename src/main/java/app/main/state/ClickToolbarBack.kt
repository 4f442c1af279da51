/*
 * Like ClickBack, a main event for a toolbar back click, tagged with a screen name.
 */
package app.main.state


data class ClickToolbarBack(
    val screenName: String
): MainEvent()
