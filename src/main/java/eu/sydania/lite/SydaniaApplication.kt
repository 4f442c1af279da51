package eu.sydania.lite

import app.main.AppContainer
import app.main.BaseApplication

/** The manifest's application: BaseApplication.onCreate builds the container that its callers read here. */
class SydaniaApplication : BaseApplication() {
    val appContainer: AppContainer get() = serviceLocator

    fun appContainer(): AppContainer = serviceLocator

    fun container(): AppContainer = serviceLocator
}
