/*
 * Waits for the first non-null activity state and shows a text dialog on its activity with the
 * error title and content strings and the error_fix_button label.
 */
package app.actions

import eu.sydania.lite.R
import navigator.AppNavigator
import app.util2.AppUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun ShowErrorDialog(navigator: AppNavigator)
{
  navigator.activityFlow.filterNotNull().first().run {
    // Title and content go in as resolved strings, while the button goes in as a resource id.
    AppUtils.showTextDialog(activity,
                            activity.getString(R.string.dialog_error_title),
                            activity.getString(R.string.dialog_error_content),
                            R.string.error_fix_button)
  }
}
