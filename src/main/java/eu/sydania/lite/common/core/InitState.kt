package eu.sydania.lite.common.core

/**
 * Where the card processor's initialization stands (PosTerminalController's initState): idle
 * until started, retrying after a transient error, failed with the SDK's codes, or done.
 */
sealed class InitState

object InitIdle : InitState()

object InitRetrying : InitState()

class InitSucceeded : InitState()

data class InitFailed(
    val errorCode: Int,
    val internalErrorCode: Int,
    val internalErrorSubCode: Int,
    val errorMessage: String,
    val failureInfo: InitFailureInfo,
) : InitState()

/**
 * What a failed initialization knew of the device: developer options on, whether the error is the
 * one that a fuller battery can cure ([isFatalError]), and the battery level at the failure.
 */
data class InitFailureInfo(
    val developerMode: Boolean,
    val isFatalError: Boolean = false,
    val initialBatteryLevel: Int? = null,
)

/** The SDK's answers to initialize() that carry no error (InitializeCallback). */
enum class InitializeStatus { PosReady, RegisterNeed }

/** The SDK asks for these permissions before it can initialize. */
data class PermissionNeed(val missingPermission: ArrayList<*>)
