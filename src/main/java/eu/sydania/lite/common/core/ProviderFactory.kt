/*
 * Builds values for callers that share one function object. The kind fixed at construction picks
 * the branch, and target is cast to the type that branch expects. Some branches run a side effect
 * and return Unit; others create a platform object, fetch a dependency from the container, or
 * format a card transaction result into one log line. A target of the wrong type for its kind
 * fails with ClassCastException only when invoke runs.
 */
package eu.sydania.lite.common.core

import android.content.Context
import android.os.PowerManager
import app.retry.CalendarHolder
import database.AppDatabase
import di.appComponent
import com.pelriren.pelnelin.results.TransactionResult
import java.text.DecimalFormatSymbols

// Shared provider: `kind` selects which value is produced from `target`.
class ProviderFactory(private val target: Any, private val kind: Int) : Function0<Any?> {
    /**
     * Nothing is cached in this class, so each call runs its branch again and callers that need
     * one instance must keep what is returned.
     */
    override fun invoke(): Any? {
        val unit = Unit
        val b = target
        when (kind) {
            // Kind 0 tells a password callback that the user prefers a password, then returns
            // Unit.
            0 -> {
                (b as (StringUnpacker) -> Unit).invoke(StringUnpacker.UserPreferPassword)
                return unit
            }
            // Kind 1 gives the number-formatting symbols, such as the decimal and grouping
            // separators, for the configured locale.
            1 -> return DecimalFormatSymbols((b as LocaleConfig).locale)
            2 -> {
                // Kinds 2 and 3 both return the app database that the container registers (the
                // workers' own lazy inject<AppDatabase>()).
                val applicationContext = (b as DeleteOldConfirmedTransactionWorker).applicationContext
                return inject<AppDatabase>()
            }
            3 -> {
                val applicationContext2 = (b as DeleteOldUnconfirmedTransactionWorker).applicationContext
                return inject<AppDatabase>()
            }
            4 -> {
                val context = (b as DeviceInfoProvider).context
                // Kind 4 creates a new connector from the device info provider's context on every
                // call.
                return SunmiServiceConnector(context)
            }
            5 -> {
                // Kind 5 opens the private preferences file sydania_apk_download; Android hands
                // back the same instance for the same name within a process.
                return (b as ApkDownloader).context.getSharedPreferences("sydania_apk_download", Context.MODE_PRIVATE)
            }
            6 -> {
                // Kind 6 builds a wake lock from the foreground service's power manager; whoever
                // receives it must acquire it and later release it.
                val serviceStatus = SydaniaForegroundService.status
                val powerManager = (b as SydaniaForegroundService).getSystemService(Context.POWER_SERVICE) as PowerManager
                // A partial wake lock keeps the CPU on while the screen may turn off. The lock is
                // returned unacquired.
                return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SydaniaForegroundService::lock")
            }
            7 -> {
                val companion = ShareUrlNfcService.Companion
                val applicationContext3 = (b as ShareUrlNfcService).applicationContext
                // Kind 7 returns the NFC file handler that the container registers for the
                // share-URL service.
                return inject<NfcFileHandler>()
            }
            8 -> {
                (b as OrderDependencies).order.execute()
                return unit
            }
            9 -> {
                val context2 = (b as TransactionEventHandler).context
                // Kind 9 returns the ECR session manager from the application component built for
                // the handler's context.
                return appComponent(context2).ecrSessionManager
            }
            else -> {
                // Any other kind treats target as an SDK transaction result and turns it into a
                // single log line.
                val result = b as TransactionResult
                // Each getter is guarded on its own, so one that throws only nulls its own field
                // and the rest are still reported; for example, if getAID throws, the line shows
                // "aid: null".
                val transactionId = try { result.getTransactionId() } catch (e: Exception) { null }
                val pinResult = try { result.getPinResult()?.toString() } catch (e: Exception) { null }
                val transactionError = try { result.getTransactionError()?.toString() } catch (e: Exception) { null }
                val cardType = try { result.getCardType()?.toString() } catch (e: Exception) { null }
                val aid = try { result.getAID() } catch (e: Exception) { null }
                val applicationLabel = try { result.getApplicationLabel() } catch (e: Exception) { null }
                val applicationPreferredName = try { result.getApplicationPreferredName() } catch (e: Exception) { null }
                val customMessage = try { result.getCustomMessage()?.toString() } catch (e: Exception) { null }
                val isEMVAccepted = try { result.isEMVAccepted().toString() } catch (e: Exception) { null }
                val isSCANeeded = try { result.isSCANeeded().toString() } catch (e: Exception) { null }
                val isWithPin = try { result.isWithPin().toString() } catch (e: Exception) { null }
                val issuerIdentificationNumber = try { result.getIssuerIdentificationNumber() } catch (e: Exception) { null }
                val kernelResult = try { result.getKernelResult()?.toString() } catch (e: Exception) { null }
                val l2ErrorIndication = try { result.getL2ErrorIndication() } catch (e: Exception) { null }
                val maskedPan = try { result.getMaskedPan() } catch (e: Exception) { null }
                val outcomeMsgId = try { result.getOutcomeMsgId() } catch (e: Exception) { null }
                // The refusal code is logged under the label acquirerErrorCode.
                val acquirerErrorCode = try { result.getRefusalCode() } catch (e: Exception) { null }
                // StringBuilder writes a null argument as the text null, so missing or failed
                // fields show up as null rather than being left out.
                val sb = StringBuilder()
                sb.append("Transaction completed: transactionId: ").append(transactionId)
                sb.append(", pinResult: ").append(pinResult)
                sb.append(", transactionError: ").append(transactionError)
                sb.append(", cardType: ").append(cardType)
                sb.append(", aid: ").append(aid)
                sb.append(", applicationLabel: ").append(applicationLabel)
                sb.append(", applicationPreferredName: ").append(applicationPreferredName)
                sb.append(", customMessage: ").append(customMessage)
                sb.append(", isEMVAccepted: ").append(isEMVAccepted)
                sb.append(", isSCANeeded: ").append(isSCANeeded)
                sb.append(", isWithPin:").append(isWithPin)
                sb.append(", issuerIdentificationNumber: ").append(issuerIdentificationNumber)
                sb.append(", kernelResult: ").append(kernelResult)
                sb.append(", l2ErrorIndication: ").append(l2ErrorIndication)
                sb.append(", maskedPan: ").append(maskedPan)
                sb.append(", outcomeMsgId: ").append(outcomeMsgId)
                sb.append(", acquirerErrorCode: ").append(acquirerErrorCode)
                // The finished line ends with a comma and a space after the last field.
                sb.append(", ")
                return sb.toString()
            }
        }
    }
}
