/*
 * Binds to an open service as soon as it is constructed. It exposes serviceState, which starts as
 * null, for callers such as AwaitBinderCoroutine to wait on.
 */
package eu.sydania.lite.common.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.flow.MutableStateFlow
import openservice.OpenService
import app.ui.ServiceFactory

internal class SunmiServiceConnector(context: Context) {
    val serviceState = MutableStateFlow<OpenService?>(null)
    private val lazyInfo = lazy(ServiceFactory(21))
    var serviceBinder: OpenService? = null

    init {
        val connect = PrinterServiceConnection(this, 1)
        try {
            val intent = Intent()
            val cn = ComponentName("com.sunmi.sunmiopenservice", "com.sunmi.sunmiopenservice.MainService")
            intent.setComponent(cn)
            context.bindService(intent, connect, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
