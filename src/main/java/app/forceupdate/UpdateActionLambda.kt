/*
 * Bundles five unrelated UI actions into one no-argument function, chosen by kind and fed three
 * untyped slots that each branch casts to the types it needs. Kinds 0 to 3 install an update or
 * open install-permission settings, deliver a picked date, log a deep-link analytics event, and
 * build a dialect label. Any other kind clears focus and fires a click callback. Every branch
 * returns Unit except kind 3, which returns a string. A slot holding the wrong type throws
 * ClassCastException.
 */
package app.forceupdate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.ui.focus.FocusManager
import app.addtip.ClickCta
import app.callbacks.AnalyticsEvent
import app.analytics.logEvent
import app.ecr.Dialect
import app.model.DownloadComplete
import app.payment.DeeplinkLastResult
import app.uri.queryParameterPairs
import deeplink.TransactionDeeplinkHandler
import eu.sydania.lite.common.core.installApk
import eu.sydania.lite.common.core.LocaleConfig
import kotlinx.datetime.LocalDate

class UpdateActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val activity = first as Context
            // Without permission to install from unknown sources, the user is sent to this app's
            // settings page for that permission and nothing is installed on this call.
            if (!activity.packageManager.canRequestPackageInstalls()) {
                val permissionIntent = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    android.net.Uri.parse("package:${activity.packageName}")
                )
                val launcher = second as ManagedActivityResultLauncher<Intent, ActivityResult>
                launcher.launch(permissionIntent)
            } else {
                val bundle = third as DownloadComplete
                val filePath = bundle.filePath
                activity.installApk(filePath)
            }
            Unit
        }

        1 -> {
            val pickedDate = second as LocalDate
            val onDatePicked = first as (LocalDate) -> Unit
            // The date callback runs before dismissal, so the value is delivered before the picker
            // closes.
            onDatePicked.invoke(pickedDate)
            val onDismiss = third as Function0<Unit>
            onDismiss.invoke()
        }

        2 -> {
            val extras = third as DeeplinkLastResult
            val deeplinkRequestData = extras.deeplinkLastResultRequestData
            val handler = first as TransactionDeeplinkHandler
            val deeplink = second as Uri
            // Each query parameter key gets a dl_ prefix; a null key becomes dl_null through
            // string templating.
            val queryParams = deeplink.queryParameterPairs().map { entry ->
                val key = entry.first as String?
                val prefix = entry.second
                Pair("dl_$key", prefix)
            }
            val deeplinkUrl = deeplink.toString()
            // Only the first 100 characters are logged, so a 140-character link is cut to 100.
            val fullDeeplinkUrl = deeplinkUrl.take(100)
            val enrichedParams = queryParams
                .plus(Pair("dl_link", fullDeeplinkUrl))
                .plus(Pair("dl_host", deeplink.host.orEmpty()))
                .plus(
                    Pair(
                        "internal_session_id",
                        deeplinkRequestData.internalSessionId
                    )
                )
                .toTypedArray()
            AnalyticsEvent.DuplicateTransactionWarningRefundClicked
            handler.analytics.logEvent(
                "deep_link_last_result_response",
                *enrichedParams,
            )
            Unit
        }

        3 -> {
            val sourceRevision = first as Dialect
            val sourceDialect = second as Dialect
            val dialectCharacter = third as String
            // Takes the tenth character, or '?' when the string has fewer than ten, so short input
            // never throws.
            val safeDialectCharacter = dialectCharacter.getOrNull(9) ?: '?'
            "ECR17 dialect: $sourceRevision -> $sourceDialect (code '$safeDialectCharacter')"
        }

        else -> {
            // Focus is cleared before the callback receives the locale config wrapped in ClickCta.
            val focusManager = first as FocusManager
            focusManager.clearFocus()
            val localeDefaults = third as LocaleConfig
            val callback = second as (ClickCta) -> Unit
            callback.invoke(ClickCta(localeDefaults))
        }
    }
}
