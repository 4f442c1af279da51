package eu.sydania.lite.common.core

/** The [CoreController] that the container builds; the main activity sets [activity] when it is created. */
class CoreControllerImpl(override val coreState: CoreState) : CoreController {
    var activity: CoreActivity? = null
}
