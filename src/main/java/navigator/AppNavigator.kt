package navigator

import androidx.fragment.app.FragmentActivity
import app.actions.FragmentDestination
import eu.sydania.lite.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import navigation.NavigatorHostFragment

/**
 * The app's navigator: one back stack of screen keys, whose top key's screen (fragment) is shown in the
 * attached activity's `container` view. Commands wait on [activityFlow] for an attached activity and change
 * its back stack; view models call [navigate], [navigateBack] and [replaceRoot].
 */
class AppNavigator(val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)) {

    val activityFlow = MutableStateFlow<NavigatorBinding?>(null)

    private var backstack: Backstack? = null

    /**
     * Shows the stack in [activity]; the first activity starts the stack at [root], a later one (after a
     * re-creation) keeps the history it finds.
     */
    fun attach(activity: FragmentActivity, root: Any): NavigatorBinding {
        val stack = backstack ?: Backstack(listOf(root), ::show).also { backstack = it }
        val manager = activity.supportFragmentManager
        val host = manager.findFragmentByTag(NavigatorHostFragment.TAG) as NavigatorHostFragment?
            ?: NavigatorHostFragment().also { manager.beginTransaction().add(it, NavigatorHostFragment.TAG).commitNowAllowingStateLoss() }
        host.backstack = stack
        val binding = NavigatorBinding(stack, activity)
        activityFlow.value = binding
        show(stack.peek())
        return binding
    }

    fun detach(activity: FragmentActivity) {
        if (activityFlow.value?.activity === activity) activityFlow.value = null
    }

    /** Pushes [key], or goes back to it when it is already in the stack. */
    fun navigate(key: Any) = onBackstack { it.push(key) }

    /** Pops the top screen; the root stays. */
    fun navigateBack() = onBackstack { it.goBack() }

    /** Drops the whole history for [key] alone. */
    fun replaceRoot(key: Any) = onBackstack { it.j(listOf(key), 0) }

    private fun onBackstack(change: (Backstack) -> Unit) {
        scope.launch { change(activityFlow.filterNotNull().first().backstack) }
    }

    private fun show(key: Any) {
        val activity = activityFlow.value?.activity ?: return
        if (key !is FragmentDestination) return
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container, key.createFragment(), key.route)
            .commitNowAllowingStateLoss()
    }
}
