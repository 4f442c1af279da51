/*
 * Reads the upi_label string from the first available activity and runs an OpenRecordAction with
 * it under the data processors agreement tag.
 */
package app.actions

import eu.sydania.lite.R
import navigator.AppNavigator
import app.payment.TagType
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun ShowDpaMessage(navigator: AppNavigator)
{
  OpenRecordAction(navigator, navigator.activityFlow.filterNotNull().first().activity.getString(R.string.upi_label),
                   TagType.DATA_PROCESSORS_AGREEMENT).execute()
}
