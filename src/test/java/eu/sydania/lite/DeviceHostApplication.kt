package eu.sydania.lite

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import checks.AppLogger
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import woyou.aidlservice.jiuiv5.WoyouPrinterService

/**
 * The manifest's Application as Robolectric hosts it (robolectric.properties): the Sunmi device services that the
 * container binds in onCreate are the stand-ins from stubs/, handed to Robolectric before the app binds them, as a
 * Sunmi device has them installed. Each test's app starts as a new process would: with the process's first
 * uncaught-exception handler and no log trees, not those that the apps of earlier tests in this JVM installed.
 */
class DeviceHostApplication : SydaniaApplication() {
    override fun onCreate() {
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
        ReflectionHelpers.getStaticField<MutableList<*>>(AppLogger::class.java, "trees").clear()
        val printer = ComponentName("woyou.aidlservice.jiuiv5", WoyouPrinterService::class.java.name)
        val open = ComponentName("com.sunmi.sunmiopenservice", "com.sunmi.sunmiopenservice.MainService")
        shadowOf(this).run {
            setComponentNameAndServiceForBindServiceForIntent(
                Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage(printer.packageName), printer,
                WoyouPrinterService.binder,
            )
            setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(open), open, Binder())
        }
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "$packageName.androidx-startup")
        super.onCreate()
    }

    private companion object {
        val processHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    }
}
