package eu.sydania.lite.common.core

import app.actions.FragmentDestination
import events.ActivityEvent

/** Resolves the app's start screen; the container's is [StartupStateResolver], which the navigator hands on (ResolveReviewMode). */
interface RootKeyResolver {
    fun resolveState(activityEvent: ActivityEvent? = null): FragmentDestination

    /** The start screen when no event is pending. */
    fun initialState(): FragmentDestination = resolveState()
}
