package eu.sydania.lite.common.core

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.PowerManager
import eu.sydania.lite.R

/**
 * Keeps the app's process in the foreground (started at boot by BootCompletedReceiver and at start by
 * OverlayServiceStarter), holding a partial wake lock while it runs.
 */
class SydaniaForegroundService : Service() {

    val wakeLock = lazy(ProviderFactory(this, 6))

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        status = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.shell_logo)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.shell_service_running))
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        val lock = wakeLock.value as PowerManager.WakeLock
        if (!lock.isHeld) lock.acquire()
        return START_STICKY
    }

    override fun onDestroy() {
        if (wakeLock.isInitialized()) (wakeLock.value as PowerManager.WakeLock).takeIf { it.isHeld }?.release()
        status = false
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "sydania_foreground"
        private const val NOTIFICATION_ID = 1

        /** Whether the service is running. */
        @JvmStatic
        var status: Boolean = false
    }
}
