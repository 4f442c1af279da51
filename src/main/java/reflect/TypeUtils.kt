/*
 * Gathers top-level helpers: reflection code that turns Kotlin type references into
 * ParameterizedTypeImpl values through createParameterizedType and typeToString, chunked byte and
 * text loops over packet types, Android lookups for activities, processes and permissions, and
 * caller-tagged logging. It also maps a transaction record into an InternalTransactionResult. The
 * logging helpers depend on callerTag reading a fixed stack depth, so they must call it directly.
 * readAllBytes checks the size before handing off to readBytes, and getCurrentProcessInfo builds
 * on getSameUidProcesses.
 */
@file:JvmName("TypeUtils")

package reflect

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Process
import android.util.Log
import app.callbacks.TransactionStatus
import app.callbacks.TrxFlow
import app.config.ConfigEditor
import app.context.ContextHolder
import app.format.formatNumber
import app.model.TransactionType2
import app.payment.DeviceInformation
import app.payment.TerminalType
import app.payment.TransactionRecord
import app.utils.asComplexEntry
import app.transaction.formatFieldValue
import app.retry.unboxOrFalse as orFalse
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.common.domain.InternalTransactionResult
import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.Collections
import java.util.Locale
import kotlin.jvm.internal.TypeReference
import kotlin.math.min
import kotlin.reflect.KClass

/**
 * Starts from the device id, which is empty when deviceInformation is null. The id is replaced by
 * the matching device's short display id only when that value is present and not blank.
 */
fun getShortDisplayIdOrDefault(details: UserDetails, deviceInformation: DeviceInformation?): String {
    var displayId = deviceInformation?.id ?: ""
    val deviceDetails = details.devicesList.firstOrNull {
        it.deviceId == displayId
    }
    deviceDetails?.shortDisplayId?.let {
        if (!it.isBlank()) displayId = it
    }
    return displayId
}

fun <E> MutableSet<E>.retainElements(other: e3.g) {
    // Iterates over a copy so that elements can be removed from this set without a
    // ConcurrentModificationException; any element not in other.a is dropped.
    for (element in ArrayList(this)) {
        if (element !in other.a) {
            remove(element)
        }
    }
}

fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

suspend fun io.ktor.utils.io.u_2.readPacket(): Serializable =
    android.support.v4.media.a_2.A(this).readAllBytes()

fun Any.createTag(): ConfigEditor =
    ConfigEditor(javaClass.simpleName)

fun logVerbose(s: String) {
    // The prefix comes from callerTag, which reads the frame two levels up, that is, the code that
    // called logVerbose.
    Log.v("RootBeer", callerTag() + s)
}

fun s6.c.writeText(
    sequence: CharSequence,
    startIndex: Int = 0,
    endIndex: Int = sequence.length,
    charset: Charset,
) {
    // Only this exact Charsets.UTF_8 instance takes the chunked path; every other charset uses a
    // fresh encoder below.
    if (charset === Charsets.UTF_8) {
        var index = startIndex
        var chunk = t6.b_2.f(this, 1, null)
        try {
            while (true) {
                // The encoder packs the consumed characters in the high 16 bits and the written bytes in the low 16 bits.
                val result = t6.b_2.b(chunk.a, sequence, index, endIndex, chunk.c, chunk.e)
                // For example, a result of 0x00050007 means 5 characters were consumed and 7 bytes
                // were written, so index advances by 5 and 7 is passed to chunk.a.
                val characters = (result ushr 16) and 0xffff
                index += characters
                chunk.a(result and 0xffff)
                // Sets the size requested for the next chunk: 8 when nothing was consumed although
                // input remains, 1 when input remains after progress, and 0 once index reaches
                // endIndex, which ends the loop.
                val size = when {
                    characters == 0 && index < endIndex -> 8
                    index < endIndex -> 1
                    else -> 0
                }
                if (size <= 0) {
                    return
                }
                chunk = t6.b_2.f(this, size, chunk)
            }
        } finally {
            c()
        }
    }

    // Reached only for non-UTF-8 charsets, because the UTF-8 loop leaves only by return or by
    // exception.
    android.support.v4.media.a_2.f(charset.newEncoder(), this, sequence, startIndex, endIndex)
}

fun s6.c.writeTextUtf8(sequence: CharSequence): Unit =
    writeText(sequence, 0, sequence.length, Charsets.UTF_8)

fun hasPermission(permission: String): Boolean {
    // Returns false when no context has been stored; 0 is PackageManager.PERMISSION_GRANTED for
    // either the caller or this app.
    val context = ContextHolder.context ?: return false
    val result = context.checkCallingOrSelfPermission(permission)
    return result == 0
}

internal fun typeToString(type: Type): String {
    return if (type is Class<*>) {
        if (!type.isArray) return type.name

        // Follows componentType until it returns null. For int[][], the sequence is int[][],
        // int[], int, so a count of 3 gives two bracket pairs and the result int[][].
        val componentTypeSequence = generateSequence(type, ComponentTypeFunction.COMPONENT_TYPE)
        val brackets = "[]".repeat(componentTypeSequence.count() - 1)
        "${componentTypeSequence.last().name}$brackets"
    } else {
        type.toString()
    }
}

fun B6.i_2.compactIfEmpty(): B6.i_2 {
    a.c()
    return if (size <= 0) B6.i_2.b else this
}

/**
 * Copies fields one to one from the user details, flow, type and record. tran_status becomes "1"
 * for TransactionStatus.Success and "-1" for any other status, which toTransactionStatus reads
 * back. The device id is uppercased with Locale.ROOT so the result does not depend on the device
 * locale, and additional_acquirer_tranid is always null.
 */
internal fun buildTransactionResult(
    userDetails: UserDetails,
    transaction: TransactionRecord,
    trxFlow: TrxFlow,
    trxType: TransactionType2,
    latitude: Long?,
    longitude: Long?,
    internalSessionId: String,
    mode: String?,
    foodAppParameter: String?,
    aburResponse: String? = null,
    rubyQr: LinkedHashMap<*, *>,
    offlineAmount: Double,
    rubyBenefits: List<*>,
    hdfcCvmResponse: ArrayList<*>,
    hdfcSafResponse: ArrayList<*>,
    originalInvoice: String? = null,
    offlineDuration: Long? = null,
) = InternalTransactionResult(
    businessId = userDetails.businessId,
    userId = userDetails.userId,
    appTransactionId = trxFlow.transactionId,
    tran_num = formatNumber(transaction.transactionNumber, false),
    tran_status = transaction.status.let { if (it == TransactionStatus.Success) "1" else "-1" },
    possible_duplicate = (transaction.asComplexEntry()?.possibleDuplicate).orFalse(),
    tran_type = transaction.transactionType,
    pan = transaction.pan,
    cardholder_name = transaction.cardholderName,
    tranValue = transaction.formatFieldValue(),
    acquirer_name = transaction.acquirerName,
    acquirer_nii = transaction.acquirer.nii,
    additional_acquirer_tranid = null,
    appt_utc = internalSessionId,
    appt_op_name = trxType.operationName,
    appt_user_name = transaction.userName,
    appt_session_id = transaction.sessionId,
    appt_device_id = transaction.deviceId.uppercase(Locale.ROOT),
    tran_currcode = transaction.currencyCode,
    location = transaction.location.toString(),
    latitude = latitude,
    longitude = longitude,
    mode = mode,
    food_app_parameter = foodAppParameter,
    abur_response = aburResponse,
    ruby_qr = rubyQr,
    ruby_benefits = rubyBenefits,
    hdfc_cvm_response = hdfcCvmResponse,
    hdfc_saf_response = hdfcSafResponse,
    offlineAmout = offlineAmount,
    originalInvoice = originalInvoice,
    offlineDuration = offlineDuration
)

/**
 * Sorts null before any non-null value, and the identity check returns 0 for two nulls; for
 * example, (null, 3) gives -1 and (3, null) gives 1.
 */
internal fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = when {
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

/**
 * Returns null when there is no Content-Type header; otherwise the header value is parsed by
 * B2.u_2.n.
 */
internal fun c6.u_2.contentTypeOf(): c6.f? =
    this.a().get("Content-Type")?.let { B2.u_2.n(it) }

internal fun c6.v_2.contentTypeOfResponse(): c6.f? =
    this.a().g("Content-Type")?.let { B2.u_2.n(it) }

internal fun Y5.d.setContentType(type: c6.f) {
    val value = type.toString()
    val headers = c_2
    headers.l(value)
    // Clearing before adding leaves exactly one Content-Type value and replaces any earlier ones.
    val values = headers.f("Content-Type")
    values.clear()
    values.add(value)
}

fun buildSessionComponent(
    appName: String,
    appVersion: String,
): y1.b_2 {
    val libraryVersion = q2.a_2(appName, appVersion)
    val builder = y1.b_2.a(q2.a_2::class.java)
    builder.e = 1
    builder.f = A1.c(libraryVersion, 23)
    return builder.b()
}

internal fun Class<*>.createParameterizedType(actualTypeArguments: List<*>): ParameterizedTypeImpl =
    when (val declaringClass = declaringClass) {
        null -> {
            val actualTypeArguments2 = ArrayList<Type>(actualTypeArguments.size)
            // Type arguments are not converted; any argument ends in an exception.
            val iterator = actualTypeArguments.iterator()
            if (iterator.hasNext()) {
                r3.b_2.e(iterator.next())
                throw NullPointerException()
            }
            ParameterizedTypeImpl(this, null, actualTypeArguments2)
        }

        else -> if (Modifier.isStatic(modifiers)) {
            val actualTypeArguments2 = ArrayList<Type>(actualTypeArguments.size)
            val iterator = actualTypeArguments.iterator()
            if (iterator.hasNext()) {
                r3.b_2.e(iterator.next())
                throw NullPointerException()
            }
            ParameterizedTypeImpl(this, declaringClass, actualTypeArguments2)
        } else {

            // The class's own arguments come first and the enclosing class's arguments follow.
            // With 3 arguments and own = 1, subList(0, 1) stays here and subList(1, 3) goes to the
            // declaring class, which is resolved before this class's own arguments are checked.
            // Fewer arguments than own makes subList throw.
            val own = typeParameters.size
            val owner = declaringClass.createParameterizedType(actualTypeArguments.subList(own, actualTypeArguments.size))
            val ownArguments = actualTypeArguments.subList(0, own)
            val actualTypeArguments2 = ArrayList<Type>(ownArguments.size)
            val iterator = ownArguments.iterator()
            if (iterator.hasNext()) {
                r3.b_2.e(iterator.next())
                throw NullPointerException()
            }
            ParameterizedTypeImpl(this, owner, actualTypeArguments2)
        }
    }

fun logError(serializable: Serializable) {
    // Writes the same message under two tags; callerTag still names the caller of logError because
    // both calls are made directly from here.
    Log.e("RootBeer", callerTag() + serializable)
    Log.e("QLog", callerTag() + serializable)
}

fun Context?.findActivity(): Activity {
    requireNotNull(this) { "Context cannot be null!" }

    // Unwraps baseContext recursively until an Activity is found. A context that is neither an
    // Activity nor a ContextWrapper fails the cast with ClassCastException, and a null base
    // context throws IllegalStateException.
    return when (this) {
        is Activity -> this
        else -> (this as ContextWrapper).baseContext?.findActivity()
            ?: error("Activity was not found as base context of view!")
    }
}

fun buildAdServicesComponent(
    appName: String,
    extractor: q2.d,
): y1.b_2 {
    val builder = y1.b_2.a(q2.a_2::class.java)
    builder.e = 1
    builder.a(y1.h_2.b(Context::class.java))
    builder.f = androidx.privacysandbox.ads.adservices.java.internal.a_2(8, appName, extractor)
    return builder.b()
}

fun Context.getSameUidProcesses(): ArrayList<w2.r_2> {
    val myUid = applicationInfo.uid
    val myProcessName = applicationInfo.processName

    // A missing ActivityManager or a null process list yields an empty result; only processes
    // sharing this app's uid are kept.
    val processes = (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses.orEmpty()
        .filterNotNull()
        .filter { it.uid == myUid }

    return processes
        .map {
            w2.r_2(
                it.processName,
                it.pid,
                it.importance,
                it.processName == myProcessName,
            )
        }
        .toCollection(ArrayList<w2.r_2>())
}

/**
 * A missing fragment, or one of another type, makes the cast throw, because the target type is
 * non-null.
 */
fun Context.getBackstack2(): e3.e_2 = findActivity()
                        .fragmentManager
                        .findFragmentByTag("NAVIGATOR_BACKSTACK_HOST")
                        .let { it as f3.a_2 }
                        .j

fun Context.getCurrentProcessInfo(): w2.r_2 {
    val myPid = Process.myPid()
    // Prefers the live entry whose b matches this pid, which keeps its real importance and
    // main-process flag.
    val myProcess = getSameUidProcesses().firstOrNull { it.b == myPid }
    if (myProcess != null) return myProcess

    // Used when the pid is not listed. On API 33 and up, Process.myProcessName is used. Below
    // that, Application.getProcessName is tried and then cached in r0.c.i, with "" as the last
    // resort.
    val myProcessName = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
        else -> Application.getProcessName() ?: run {
            if (r0.c.i == null) {
                r0.c.i = Application.getProcessName()
            }
            r0.c.i ?: ""
        }
    }

    return w2.r_2(myProcessName, myPid, 0, false)
}

fun buildChannel(block: N6.g): V6.j_2 {
    val iterator = V6.j_2()
    iterator.d = e7.d.l(block, iterator, iterator)
    return iterator
}

fun getFirestore(): FirebaseFirestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance())

fun TypeReference.toJavaType(): Type {

    // Only KClass classifiers are supported; a type-parameter classifier, for example, throws
    // UnsupportedOperationException.
    val ktKClass = classifier as? KClass<*>
        ?: throw UnsupportedOperationException("Unsupported type classifier: $this")
    val javaClass = ktKClass.java
    if (arguments.isEmpty()) return javaClass


    if (javaClass.isArray) {
        if (!javaClass.componentType.isPrimitive) {
            r3.b_2.e(arguments.singleOrNull())
            throw IllegalArgumentException("kotlin.Array must have exactly one type argument: $this")
        }
        return javaClass
    }

    return javaClass.createParameterizedType(arguments)
}

/**
 * Only "1" maps to Success; any other status string gives Failed.
 */
internal fun InternalTransactionResult.toTransactionStatus() =
    if (tran_status == "1") TransactionStatus.Success else TransactionStatus.Failed

internal fun DeviceInformation.valueOrNa(terminalType: TerminalType): String =
    if (this.deviceType == terminalType) this.id else "NA"

fun callerTag(): String {

    val stackTrace = Throwable().stackTrace
    // Index 0 is callerTag itself and index 1 its direct caller, so index 2 is whoever called the
    // logging helper. Example output: MainActivity: onCreate() [42] - .
    val callerMethodName = stackTrace[2].methodName
    val callerClassName = stackTrace[2].className
    val callLineName = stackTrace[2].lineNumber
    // Keeps everything after the last dot, so nested classes stay as Outer$Inner; a name with no
    // dot is kept whole because lastIndexOf returns -1.
    val classNameWithoutPackage = callerClassName.substring(
        callerClassName.lastIndexOf('.') + 1,
    )
    return "$classNameWithoutPackage: $callerMethodName() [$callLineName] - "
}

public fun <T : Comparable<T>> maxOf(a: T, b: T): T {
    return if (a.compareTo(b) < 0) b else a
}

public fun s6.d.readBytes(count: Int): ByteArray {
    if (count == 0) return t6.b_2.a

    val buffer = ByteArray(count)

    var remaining = count
    var bytesRead = 0

    val head = t6.b_2.d(this, 1)

    if (head != null) {
        var chunk: t6.a_2 = head
        // The current chunk is released unless moving to the next one failed or ran out.
        var release = true
        try {
            while (true) {
                // Copies at most what this chunk holds, its c minus b. For example, a count of 10
                // over chunks of 6 and 8 bytes copies 6, then 4, and stops.
                val readBytes = min(remaining, chunk.c - chunk.b)
                t0.a_2.z(chunk, buffer, bytesRead, readBytes)

                remaining -= readBytes
                bytesRead += readBytes
                if (remaining <= 0) break

                release = false
                chunk = t6.b_2.e(this, chunk) ?: break
                release = true
            }
        } finally {
            if (release) {
                t6.b_2.a(this, chunk)
            }
        }
    }

    if (remaining > 0) {
        throw EOFException("Premature end of stream: expected $remaining bytes")
    }

    return buffer
}

public fun s6.d.readAllBytes(): ByteArray {
    // Sizes above Int.MAX_VALUE are rejected with IllegalArgumentException before any byte is
    // read, because a ByteArray is indexed by Int.
    val remaining = w()

    require(remaining <= Int.MAX_VALUE) { "Unable to convert to a ByteArray: packet is too big" }

    return readBytes(remaining.toInt())
}

fun s6.h_2.readText(charset: Charset): String =
    android.support.v4.media.a_2.d(charset.newDecoder(), this, Int.MAX_VALUE)
