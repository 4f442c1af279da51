package app.actions

import navigator.AppNavigator as AppRepository
import app.screens.SimpleEventKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun DispatchSimpleEvent(repo: AppRepository)
{
  // Waits for the first non-null activity, then pushes onto its stack.
  repo.activityFlow.filterNotNull().first().backstack.push(SimpleEventKey)
}
