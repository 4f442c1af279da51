package app.receipt

import android.content.Context

/** Gives the listening screen the context it reads this device's local network address through. */
class LocalNetworkInfoProvider(val context: Context)
