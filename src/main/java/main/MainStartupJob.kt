package main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.forceupdate.HomeViewCollector
import eu.sydania.lite.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import navigation.BackstackExtensions
import kotlin.coroutines.Continuation

/**
 * Started from onCreate (as the block of lifecycleScope.launch, with the scope as its receiver): while the activity is
 * started, each main-screen state is drawn on its views, and drawn again once the screen changes, as the toolbar shows
 * the top screen's titles.
 */
class MainStartupJob(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val screenChanges = callbackFlow {
                val core = BackstackExtensions.backstack(activity).j
                val listener = e3.a_2 { trySend(Unit) }
                core.i.add(listener)
                awaitClose { core.i.remove(listener) }
            }.onStart { emit(Unit) }
            combine(activity.viewModel.state(), screenChanges) { state, _ -> state }.collect(HomeViewCollector(activity, 7))
        }
    }
}
