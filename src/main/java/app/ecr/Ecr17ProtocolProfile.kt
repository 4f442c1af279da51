package app.ecr

/**
 * Configuration knobs for the Ecr17 protocol path.
 */
data class Ecr17ProtocolProfile(
    val lrcMode: LrcMode = LrcMode.STD,
    val terminalId: String = "00000000",
    val swRelease: String = "00000001",
    val emitProgressFrames: Boolean = false,
    val maxRetransmits: Int = 3,
    /** Payment type codes that mark a refund. */
    val refundPaymentTypeCodes: Set<Char> = setOf('1'),
    /** Whether the terminal supports PreAuth. */
    val supportsPreAuth: Boolean = false,
    /** Whether the terminal supports Card Verification. */
    val supportsCardVerification: Boolean = false,
    /** Whether the terminal supports VAS. */
    val supportsVas: Boolean = false,
    /** Whether receipt streaming is enabled. */
    val enableReceiptStreaming: Boolean = true,
    /** Terminal id expected in incoming requests; null when none is expected. */
    val expectedTerminalId: String? = null,
    val dialectMode: DialectMode = DialectMode.AUTO,
    val responseTimeoutMs: Long = 180_000L,
    val ingenicoResponseTimeoutMs: Long = 110_000L,
)
