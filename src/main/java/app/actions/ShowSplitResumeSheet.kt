/*
 * Shows a non-cancelable SplitResumeSheet with the order total and paid amount in cents once an
 * activity is available, and hands it the two callbacks for the user's choice.
 */
package app.actions

import android.os.Bundle
import navigator.AppNavigator
import app.split.SplitResumeSheet
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun ShowSplitResumeSheet(
    repo: AppNavigator,
    orderTotalCents: Long,
    paidCents: Long,
    onResume: () -> Unit,
    onStartNew: () -> Unit
) {
  val activity = repo.activityFlow.filterNotNull().first().activity
  // Returns without showing if state is already saved, since committing a fragment transaction
  // then throws, or if a sheet with this tag is already present.
  if(activity.supportFragmentManager.isStateSaved
     || activity.supportFragmentManager.findFragmentByTag("split_resume_sheet") != null) return
  SplitResumeSheet().run {
    isCancelable = false
    arguments = Bundle().apply {
      putLong("arg_order_total_cents", orderTotalCents)
      putLong("arg_paid_cents", paidCents)
    }
    this.onResume = onResume
    this.onStartNew = onStartNew
    // Uses the same tag the guard looks up, so a repeated call finds this sheet and returns early.
    show(activity.supportFragmentManager, "split_resume_sheet")
  }
}
