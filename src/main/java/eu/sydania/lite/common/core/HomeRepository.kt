package eu.sydania.lite.common.core

import android.util.Log
import android.content.Intent
import android.net.Uri
import navigator.AppNavigator
import app.auth.remote.RequestHelpers
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import app.home.transactions.AnalyticsLogger
import checks.AppLogger
import app.payment.PaymentState
import app.realtime.RemoteApiClient
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.tasks.await

class HomeRepository(
    val homeApi: RemoteApiClient,
    val homeAnalytics: AnalyticsLogger,
    val navigator: AppNavigator,
    val localSource: ApkDownloader
) {
    val loginMutex = Mutex()
    val scope = RequestHelpers.createIoScope(SupervisorJob())
    val mutableState = MutableStateFlow<PaymentState>(PaymentState.Idle)
    val state = mutableState.asStateFlow()
    private var cachedSession: ListenerRegistration? = null

    /**
     * Returns at once if a user is already signed in. Otherwise retries without limit, waiting 5
     * s, 10 s, 15 s and so on after each failure.
     */
    suspend fun signInAnonymously() {
        var retryCount = 1L
        val auth = FirebaseAuth.getInstance()
        // Retry with a growing delay until a user is signed in
        while (auth.currentUser == null) {
            try {
                auth.signInAnonymously().await()
                AppLogger.b("Firebase anonymous login success")
            } catch (e: Exception) {
                AppLogger.d("Error firebase anonymous login", Log.INFO, e)
                // retryCount starts at 1, so the first wait is 5000 ms and grows by 5000 ms each
                // failure.
                delay(5000 * retryCount)
                retryCount++
            }
        }
    }

    /** Opens [url] in the browser over the shown activity (the force-update screen's support link); nothing while none is shown. */
    fun openLink(url: String) {
        navigator.activityFlow.value?.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The force-update screen's store buttons (Sunmi and Urovo devices): no store address of those devices is known,
     * so both open this app's page in the Play store.
     */
    fun launchSunmi() {
        navigator.activityFlow.value?.activity?.let { openLink("market://details?id=${it.packageName}") }
    }

    fun launchUrovo() = launchSunmi()

    /** The force-update screen's APK download: its progress goes to [state]; the finished APK is handed to the installer. */
    fun downloadApk(url: String) {
        scope.launch { ApkDownloadCoroutine(this@HomeRepository, url)() }
    }

    companion object
}
