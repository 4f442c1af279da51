package eu.sydania.lite

import android.app.Application
import app.main.AppContainer
import app.main.BaseApplication
import database.AppDatabase
import eu.sydania.lite.common.core.ProductControlManager
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * The manifest's application: BaseApplication.onCreate builds the container that its callers read here
 * (`appContainer`, `appContainer()`, `container()`); workers and services that `inject` their objects get them from
 * the Koin context started with the container's objects.
 */
class SydaniaApplication : BaseApplication() {
    val appContainer: AppContainer get() = serviceLocator

    fun appContainer(): AppContainer = serviceLocator

    fun container(): AppContainer = serviceLocator

    override fun onCreate() {
        super.onCreate()
        // The container exists only in the main process (BaseApplication.onCreate).
        if (Application.getProcessName() == packageName) {
            val container = serviceLocator
            startKoin {
                modules(module {
                    single { container }
                    single { container.eventTracker }
                    single { container.featureFlags }
                    single { container.refundManager }
                    single<AppDatabase> { container.database }
                    single { container.checkoutRepository }
                    single { container.fileUploadApi }
                    single { container.fileLogger }
                    single { container.logLevelConfig }
                    single { ProductControlManager() }
                })
            }
        }
    }
}
