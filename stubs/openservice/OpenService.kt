// Stand-in for the binder interface of the Sunmi open service (component com.sunmi.sunmiopenservice/.MainService)
// that SunmiServiceConnector binds; no Sunmi device exists here. The app calls none of its methods: it only keeps
// the bound service for whoever waits on it (AwaitBinderCoroutine), so the stand-in just wraps the binder.
package openservice

import android.os.IBinder
import android.os.IInterface

interface OpenService : IInterface {
    companion object {
        /** The service behind [binder]. */
        fun asInterface(binder: IBinder): OpenService = object : OpenService {
            override fun asBinder(): IBinder = binder
        }
    }
}
