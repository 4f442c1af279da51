/*
 * Shares a URL over NFC. shareUrl checks that an adapter exists, that it is enabled and that the
 * product feature is on; any failed check only logs and returns. It then requests NFC mode 2
 * through the terminal management API, enables ShareUrlNfcService, hooks an analytics event to
 * NDEF reads, shows a localized toast and starts the service with the URL. connectAndApply owns
 * the cached tmsApi: the first call creates and connects it, and later calls apply the mode
 * directly.
 */
package eu.sydania.lite.common.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.util.Log
import app.callbacks.AnalyticsLogger
import com.sunmi.tms.api.TMSApi
import eu.sydania.lite.R
import app.common.util.languageCode
import app.retry.CalendarHolder
import checks.log
import app.settings.AppSettingsRepository
import tms.ConnectCallback
import java.util.Locale
import eu.sydania.lite.common.core.NfcFileHandler

class NfcShareController(
    internal val context: Context,
    val analytics: AnalyticsLogger,
    private val apduCommandProcessor: NfcFileHandler,
    private val appSettingsStore: AppSettingsRepository
) {
    internal var tmsApi: TMSApi? = null
    /**
     * The feature flag is read once, on first access, and cached for this controller's lifetime.
     */
    internal val isSupported = lazy {
        inject<ProductControlManager>().isFeatureEnabled(ProductFeatureGoogleTapShareUrl)
    }
    private val shareUrlEnabled by isSupported

    /**
     * Null when the service isn't an NfcManager or the device has no default adapter; resolved
     * once at construction.
     */
    private val nfcAdapter: NfcAdapter? =
        (context.getSystemService(Context.NFC_SERVICE) as? NfcManager)?.defaultAdapter

    fun shareUrl(url: String) {
        // Copied into a local so the null check smart-casts for the rest of the method.
        val nfcAdapter = nfcAdapter
        if (nfcAdapter == null) {
            log(null, Log.DEBUG, "NFC not exist", null)
            return
        }
        if (!nfcAdapter.isEnabled) {
            log(null, Log.DEBUG, "NFC is not enabled", null)
            return
        }

        if (!shareUrlEnabled) {
            log(null, Log.DEBUG, "Share URL over NFC is not supported", null)
            return
        }

        //sunmi code
        this.connectAndApply(2)
        //sunmi code

        val appContext = context
        val serviceComponent = ComponentName(appContext, ShareUrlNfcService::class.java)
        // DONT_KILL_APP keeps the app process running while the component state changes.
        appContext.packageManager.setComponentEnabledSetting(
            serviceComponent,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        // Assigning replaces any earlier handler, so only the hook from the latest shareUrl call
        // fires.
        apduCommandProcessor.onNdefRead = {
            analytics.logEvent(TapedToShareUrl)
        }
        // The text comes from a context localized to the language chosen in app settings rather
        // than the system locale.
        val localizedText = CalendarHolder.localizedContext(
            context,
            Locale(appSettingsStore.currentSettings().language.languageCode())
        ).getString(R.string.tap_to_share_url)

        // Create custom toast layout
         val density = appContext.resources.displayMetrics.density

        // Sizes are dp values times density; at density 2.0, 24 dp becomes 48 px.
        val icon = android.widget.ImageView(appContext).apply {
            setImageResource(R.drawable.ic_google_tap)
            layoutParams = android.widget.LinearLayout.LayoutParams(
                (24 * density).toInt(), (24 * density).toInt()
            )
        }
        val message = android.widget.TextView(appContext).apply {
            text = localizedText
            setTextColor(androidx.core.content.ContextCompat.getColor(appContext, R.color.white))
            textSize = 14f
            layoutParams = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { marginStart = (12 * density).toInt() }
        }
        val container = android.widget.LinearLayout(appContext).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            gravity = android.view.Gravity.CENTER_VERTICAL
            setPadding(
                (16 * density).toInt(), (12 * density).toInt(),
                (16 * density).toInt(), (12 * density).toInt()
            )
            elevation = (2 * density).toInt().toFloat()
            background = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.RECTANGLE
                cornerRadius = (24 * density).toInt().toFloat()
                setColor(androidx.core.content.ContextCompat.getColor(appContext, R.color.surface))
            }
            addView(icon)
            addView(message)
        }

        android.widget.Toast(appContext).apply {
            duration = android.widget.Toast.LENGTH_LONG
            view = container
            // Pinned to the top centre, offset 48 dp down from the top edge.
            setGravity(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL, 0, (48 * density).toInt())
            show()
        }

        // The URL travels in the "url" extra, and the service component was enabled above before
        // this start.
        val intent = Intent(appContext, ShareUrlNfcService::class.java)
        intent.putExtra("url", url)
        appContext.startService(intent)
    }

    //sunmi code
    fun connectAndApply(nfcMode: Int) {
        // A cached api is reused and the mode applied at once, with no new connection.
        val api = tmsApi
        if (api != null) {
            applyNfcReaderCardEmulation(api, nfcMode)
            return
        }

        val newApi = TMSApi()
        // Stored before connect, so a later call reuses this instance instead of creating another.
        tmsApi = newApi

        // The callback receives this controller, the new api and the mode.
        newApi.connect(
            context,
            ConnectCallback(
                nfcListener = this,
                api = newApi,
                nfcMode = nfcMode,
            )
        )
    }

    fun applyNfcReaderCardEmulation(api: TMSApi, nfcMode: Int) {
        // Any exception from deviceManager or the setter is caught and logged as a warning, never
        // rethrown; on success the setter's return value is logged.
        runCatching {
            val management = api.deviceManager
            management.setNfcReaderCardemulationStatus(nfcMode)
        }.onSuccess { result ->
            log(null, Log.DEBUG, "setNfcReaderCardemulationStatus($nfcMode) result=$result", null)
        }.onFailure {
            log(null, Log.WARN, "Failed to set NFC reader/card-emulation status=$nfcMode", it)
        }
    }
    //sunmi code

    private companion object
}
