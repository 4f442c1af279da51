package app.forceupdate

import app.analytics.StringsProvider
import app.remoteconfig.RemoteConfigRepository
import eu.sydania.lite.common.core.HomeRepository
import eu.sydania.lite.common.core.MultiFlowCollector
import eu.sydania.lite.common.core.apkDownloadFlow
import java.io.File
import kotlinx.coroutines.launch

// The force-update screen's store, download and support links (HomeViewModel.handleAction, decision q).

/** The Sunmi device store on this app's page: the market:// link, which the device's store opens. */
internal fun HomeRepository.launchSunmi() = openStore()

/** The Urovo device store on this app's page, as [launchSunmi]. */
internal fun HomeRepository.launchUrovo() = openStore()

private fun HomeRepository.openStore() {
    storage.activityFlow.value?.activity?.let { openLink("market://details?id=" + it.packageName) }
}

/** Downloads the APK at [url] into filesDir/apks; its progress and file reach [HomeRepository.state] (MultiFlowCollector kind 0). */
internal fun HomeRepository.downloadApk(url: String) {
    val file = File(File(localSource.context.filesDir, "apks").apply { mkdir() }, "exampleapp.apk")
    scope.launch { localSource.apkDownloadFlow(url, file).collect(MultiFlowCollector(0, this@downloadApk, url)) }
}

/** The help center address of the remote config that the container's kind-21 provider holds. */
internal fun StringsProvider.supportUrl(): String = (remoteConfig as RemoteConfigRepository).getConfig().helpCenterBaseWebUrl
