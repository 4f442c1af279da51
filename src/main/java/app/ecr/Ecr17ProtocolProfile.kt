package app.ecr

/**
 * Configuration knobs for the Ecr17 protocol path.
 */
data class Ecr17ProtocolProfile(
    val lrcMode: LrcMode = LrcMode.STD,
    val defaultTerminalId: String = "00000000",
    val swRelease: String = "00000001",
    val showProcessing: Boolean = false,
    val maxRetries: Int = 3,
    /** Payment type codes that mark a refund. */
    val paymentOptions: Set<Char> = setOf('1'),
    /** Whether the terminal supports PreAuth. */
    val supportsPreAuth: Boolean = false,
    /** Whether the terminal supports Card Verification. */
    val supportsCardVerification: Boolean = false,
    /** Whether the terminal supports VAS. */
    val supportsVas: Boolean = false,
    /** Whether receipt streaming is enabled. */
    val ecrPrinting: Boolean = true,
    /** Terminal id expected in incoming requests; null when none is expected. */
    val expectedTerminalId: String? = null,
    val dialectMode: DialectMode = DialectMode.AUTO,
    val nexiResultTimeoutMs: Long = 180_000L,
    val ingenicoResultTimeoutMs: Long = 110_000L,
)
