package eu.sydania.lite

import android.app.Application
import androidx.work.Configuration
import app.main.AppContainer
import app.main.BaseApplication
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import database.AppDatabase
import eu.sydania.lite.common.core.ProductControlManager
import eu.sydania.lite.home.screens.endofshift.main.ui.ShiftInfoViewEntryPoint
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The manifest's application: BaseApplication.onCreate builds the container that its callers read here
 * (`appContainer`, `appContainer()`, `container()`); workers and services that `inject` their objects get them from
 * the Koin context started with the container's objects.
 */
open class SydaniaApplication : BaseApplication(), GeneratedComponentManager<Any>, Configuration.Provider {
    /** WorkManager starts on first use with the default configuration (BaseApplication.onCreate schedules work). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    val appContainer: AppContainer get() = serviceLocator

    /**
     * Stands in for Hilt's generated singleton component (the app is no Hilt app): the entry points that views ask
     * for through EntryPointAccessors (ShiftInfoView) are served from the container.
     */
    private val singletonComponent = object : GeneratedComponent, ShiftInfoViewEntryPoint {
        override fun currencyFormatter() = container().currencyFormatter
        override fun userDetailsStore() = container().userDetailsStore
    }

    override fun generatedComponent(): Any = singletonComponent

    fun appContainer(): AppContainer = serviceLocator

    fun container(): AppContainer = serviceLocator

    override fun onCreate() {
        super.onCreate()
        // The container exists only in the main process (BaseApplication.onCreate).
        if (Application.getProcessName() == packageName) {
            val container = serviceLocator
            // One Koin context per Application: a host that builds the Application again in one process gets a fresh one.
            stopKoin()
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
