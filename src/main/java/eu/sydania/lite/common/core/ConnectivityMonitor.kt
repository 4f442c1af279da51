package eu.sydania.lite.common.core

import android.content.Context

/** The device's network state, as the alert controller and the sync presenters are given it. */
class ConnectivityMonitor(val context: Context)
