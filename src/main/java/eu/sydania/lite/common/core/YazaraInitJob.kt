/*
 * Sets up the global PelneLinInfo settings according to the build type, then creates the owner's
 * PelneLinService. It reports the combined SDK versions as an analytics user property and
 * subscribes to the owner's user-details and battery-state flows. The static settings are applied
 * before the service is constructed, and the service must exist before its version is read. Both
 * flow collections are launched in owner.scope, so they run until that scope is cancelled.
 */
package eu.sydania.lite.common.core

import app.payment.BatteryState
import checks.AppLogger
import com.pelriren.pelnelin.PelneLinService
import com.pelriren.pelnelin.utils.PelneLinInfo
import eu.sydania.lite.R
import eu.sydania.lite.common.data.domain.UserDetails
import java.io.File
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class YazaraInitJob(private val owner: PosTerminalController) {

    fun run() {
        AppLogger.log("yazara initialize called")

        // The same isProduction check picks both the endpoint and the matching host-name pattern,
        // so the two always agree.
        val url = if (owner.appBuildTypeProvider.isProduction()) "https://lpay-prod.yazara.io/core-fx" else "https://uat.yazara.io/core"
        val hostName = if (owner.appBuildTypeProvider.isProduction()) "*.yazara.io" else "*.paycore.com"

        PelneLinInfo.setUrl(url)
        PelneLinInfo.setAcquirerId(506179L)
        PelneLinInfo.setConnectionTimeoutSec(60)
        PelneLinInfo.setHostName(hostName)
        PelneLinInfo.enableForegroundDispatch()
        PelneLinInfo.setL2HostResponseTimeoutMs(180000)
        PelneLinInfo.setIsoDepTimeoutMs(15000)

        val context = owner.context

        // The log folder lives in the app cache. mkdir's result is ignored, so an existing folder
        // is simply reused.
        val customLogFile = File(context.cacheDir,"yazara_logs")
        customLogFile.mkdir()
        PelneLinInfo.enableFileLogging(customLogFile.path)
        PelneLinInfo.enableGeoCoordinates()

        // Three certificate streams from raw resources are opened here and handed to the SDK.
        PelneLinInfo.setHostCertificateList(
            context.resources.openRawResource(R.raw.ca_cert),
            context.resources.openRawResource(R.raw.ca_chain),
            context.resources.openRawResource(R.raw.sub_ca_cert) 
        )  

        PelneLinInfo.setPinAppPackageName("context.aar")
        PelneLinInfo.setPinAppVersion("1.4.18")

        owner.pelnelinService = PelneLinService(context)  
        
        val pinSdkVersion = PelneLinInfo.getPinAppVersion()
        val pelnelinSdkVersion = owner.pelnelinService.version  
        val yazaraSdkVersion: String = try{
            "1.4.102"
        }catch(e: Exception) {
            AppLogger.logError("Error getting Yazara SDK version", exception = e)
            ""
        }  

        // Joins three name_version parts with "|". For example, versions 7, 2 and 3 would give
        // yazara_sdk_7|pin-app_2|pin-sdk_3.
        val processorSdkVersion = "yazara_sdk_${pelnelinSdkVersion.toString()}|pin-app_${pinSdkVersion.toString()}|pin-sdk_$yazaraSdkVersion"

        owner.logger.analytics.setUserProperties(
            mapOf("processor_sdk_version" to processorSdkVersion)
        )

        // Each emitted UserDetails is passed to UserDetailsVerifier; the cast gives it the suspend
        // function type that onEach expects.
        owner.userDetailsProvider.userDetailsFlow
            .onEach(UserDetailsVerifier(owner, null) as suspend (UserDetails) -> Unit)
            .launchIn(owner.scope)

        // Each battery-state emission is handled by RefreshLambda in the same way.
        owner.batteryStateProvider.batteryState
                .onEach(RefreshLambda(owner, null) as suspend (BatteryState) -> Unit)
                .launchIn(owner.scope)
    }
}
