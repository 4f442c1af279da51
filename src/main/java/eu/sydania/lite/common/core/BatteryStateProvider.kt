package eu.sydania.lite.common.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.payment.BatteryState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The battery level in percent as the system broadcasts it; null until known. */
class BatteryStateProvider(context: Context) {
    private val state = MutableStateFlow(BatteryState(null))
    val batteryState: StateFlow<BatteryState> = state

    init {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                state.value = BatteryState(levelOf(intent))
            }
        }
        // The battery broadcast is sticky: registering returns the last one at once.
        context.applicationContext.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.let { state.value = BatteryState(levelOf(it)) }
    }

    private fun levelOf(intent: Intent): Int? {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        return if (level < 0 || scale <= 0) null else level * 100 / scale
    }
}
