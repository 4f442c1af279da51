/*
 * A main event for a back click, tagged with the screen's name.
 */
package app.main.state


data class ClickBack(
    val screenName: String
): MainEvent()
