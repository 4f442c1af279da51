package app.forceupdate

/**
 * Collects the manual updater's download states into the force update view model.
 */
class HomeStateObserver(val viewModel: HomeViewModel) {
    /**
     * Suspends for as long as downloadStates keeps emitting, or until the calling coroutine is
     * cancelled.
     */
    suspend operator fun invoke() {
        viewModel.manualUpdater.state.collect(HomeViewCollector(target = viewModel, kind = 0))
    }
}
