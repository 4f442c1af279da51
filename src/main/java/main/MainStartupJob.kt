package main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.forceupdate.HomeViewCollector
import eu.sydania.lite.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Started from onCreate (as the block of lifecycleScope.launch, with the scope as its receiver): while the activity is started, each main-screen state is drawn on its views. */
class MainStartupJob(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.viewModel.state().collect(HomeViewCollector(activity, 7))
        }
    }
}
